/*
 * A contract for storing an int value under a string key.
 */
package app.core;

public interface PreferenceStore {
    void putInt(String key, int value);
}
