/*
 * Converts dp and sp to whole pixels with the system display metrics, rounding to the nearest
 * pixel. For example, 10dp at density 2.75 gives 27.5, which rounds to 28.
 */
package app.core

import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

/** Density-independent sizes in pixels, for the display's metrics. */
object DimenUtil {

    @JvmStatic
    fun dpToPx(dp: Number): Int =
        (dp.toFloat() * Resources.getSystem().displayMetrics.density).roundToInt()

    @JvmStatic
    fun spToPx(sp: Number): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), Resources.getSystem().displayMetrics
    ).roundToInt()
}
