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
}
