/*
 * Screen helpers: a right-to-left check and a widened screen size that is computed once from the
 * display's real pixel size and then reused.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;

public abstract class DisplayUtils {

    private static Point cachedSize;

    public static Point getScreenSize(Resources resources, WindowManager windowManager) {
        // The cache is never reset, so later calls return the first result whatever their
        // arguments, even after a rotation or configuration change.
        if (cachedSize == null) {
            Point result = new Point();
            windowManager.getDefaultDisplay().getRealSize(result);

            int longEdge = Math.max(result.x, result.y);
            int shortEdge = Math.min(result.x, result.y);

            // the reported width is widened differently depending on the size of the screen
            if (resources.getConfiguration().smallestScreenWidthDp >= 720) {
                // Example: 1600x2000 px gives 1.25*0.3077+1.0077 ≈ 1.3923, width 2784, so
                // Point(2784, 2000).
                float modifier = computeScaleFactor(longEdge, shortEdge);
                int newWidth = (int) (longEdge * modifier);

                cachedSize = new Point(newWidth, longEdge);
            } else {
                // Example: a 1080x2400 screen gives max(2160, 2400) = 2400, so Point(2400, 2400).
                int newWidth = Math.max((int) (shortEdge * 2f), longEdge);
                cachedSize = new Point(newWidth, longEdge);
            }
        }
        return cachedSize;
    }

    private static float computeScaleFactor(int longEdge, int shortEdge) {
        return (float) longEdge / shortEdge * 0.30769226F + 1.0076923F;
    }

    public static boolean isRtl(Resources resources) {
        return resources.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
