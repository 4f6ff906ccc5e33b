/*
 * isEnabled returns true unconditionally, so every check made through it passes.
 */
package app.core;

public abstract class Feature {
    public static boolean isEnabled() {
        return true;
    }
}
