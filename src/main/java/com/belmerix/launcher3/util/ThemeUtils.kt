package com.belmerix.launcher3.util

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat

object ThemeUtils {

    /** The colour the context's theme gives the attribute (a colour state list's default colour). */
    @JvmStatic
    fun getThemeColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }

    /** The theme's primary colour, the app's brand colour on toolbars. */
    @JvmStatic
    fun getBrandColor(context: Context): Int = getThemeColor(context, android.R.attr.colorPrimary)
}
