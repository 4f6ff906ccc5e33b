/*
 * Converts density-independent pixels to screen pixels.
 */
package com.belmerix.launcher3.util;

import android.content.res.Resources;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dpToPx(int dp) {
        // Uses the system density, not a context's. For example, 3 dp at density 2.75 is 8.25,
        // which rounds to 8 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
