package com.belmerix.launcher3.util

import android.graphics.Color
import androidx.annotation.ColorInt

object ColorUtils {

    /** The colour darkened toward black by the fraction given (0 keeps it, 1 gives black). */
    @JvmStatic
    @ColorInt
    fun blendColor(@ColorInt color: Int, ratio: Float): Int =
        androidx.core.graphics.ColorUtils.blendARGB(color, Color.BLACK, ratio)
}
