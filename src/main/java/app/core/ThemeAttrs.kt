/*
 * Extension properties that read colors from the context's current theme. Each one goes through
 * resolveColorAttr, which looks up a single attribute and returns 0 when the theme does not set
 * it. Nothing is cached, so every read queries the theme again.
 */
package app.core

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.AttrRes
import com.belmerix.launcher3.ext.R

@SuppressLint("Recycle")
fun Context.resolveColorAttr(@AttrRes attr: Int): Int {
    val a = obtainStyledAttributes(intArrayOf(attr))
    val color = a.getColor(0, 0)
    // The TypedArray must be recycled after use, so the color is read before this call.
    a.recycle()
    return color
}

val Context.customColorOne
    get() = resolveColorAttr(R.attr.customColorOne)

val Context.customColorTwo
    get() = resolveColorAttr(R.attr.customColorTwo)

val Context.textColorPrimary
    get() = resolveColorAttr(android.R.attr.textColorPrimary)

val Context.textColorPrimaryInverse
    get() = resolveColorAttr(android.R.attr.textColorPrimaryInverse)

val Context.textColorSecondary
    get() = resolveColorAttr(android.R.attr.textColorSecondary)

val Context.textColorSecondaryInverse
    get() = resolveColorAttr(android.R.attr.textColorSecondaryInverse)

val Context.textColorTertiary
    get() = resolveColorAttr(android.R.attr.textColorTertiary)

val Context.windowBackgroundColor
    get() = resolveColorAttr(android.R.attr.windowBackground)
