/*
 * Sealed class with an empty body, so it adds no members of its own.
 */
package app.core

sealed class AbstractBase {

}
