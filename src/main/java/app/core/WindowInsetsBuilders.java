/*
 * Creates a WindowInsets.Builder initialized from the given insets.
 */
package app.core;

import android.view.WindowInsets;

public abstract class WindowInsetsBuilders {

    public static WindowInsets.Builder newBuilder(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }

}
