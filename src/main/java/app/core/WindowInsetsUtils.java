package app.core;

import android.view.WindowInsets;

/**
 * Returns a new empty WindowInsets.Builder, a class added in API level 29.
 */
public abstract class WindowInsetsUtils {

    public static WindowInsets.Builder newWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }
}
