/*
 * A contract for any object that reports a corner radius as an int.
 */
package app.core;

public interface CornerRadiusProvider {
    int getCornerRadius();
}
