/*
 * Converts values of one type to another, accepting every input unless overridden.
 */
package app.core

interface Mapper<T : Any, V : Any> {
    fun accepts(data: T): Boolean = true
    fun transform(data: T): V
}
