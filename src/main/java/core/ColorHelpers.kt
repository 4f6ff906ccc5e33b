package core

import androidx.core.graphics.ColorUtils
import kotlin.math.roundToInt

/** Colour arithmetic for the weather views. */
object ColorHelpers {

    /** The colour with its alpha set to the fraction given (0 transparent, 1 opaque). */
    @JvmStatic
    fun withAlpha(color: Int, alpha: Float): Int =
        ColorUtils.setAlphaComponent(color, (alpha.coerceIn(0f, 1f) * 255).roundToInt())
}
