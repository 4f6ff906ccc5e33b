package com.belmerix.launcher3.util

import android.content.Context
import android.util.TypedValue

object ThemeUtils {

    /** The colour the context's theme gives the attribute. */
    @JvmStatic
    fun getThemeColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return value.data
    }

    /** The theme's primary colour, the app's brand colour on toolbars. */
    @JvmStatic
    fun getBrandColor(context: Context): Int = getThemeColor(context, android.R.attr.colorPrimary)
}
