/*
 * Binding adapters that let layout attributes set a TextView's paint flags, text size, typeface
 * style and vertical bias.
 */
package com.belmerix.common_library.share

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter

@BindingAdapter("paintFlags")
fun TextView.paintFlags(flags: Int) {
    paintFlags = flags
}

@BindingAdapter("textSize")
fun TextView.textSize(size: Float) {
    textSize = size
}

@BindingAdapter("textStyle")
fun TextView.textStyle(style: Int) {
    setTypeface(typeface, style)
}

@BindingAdapter("verticalBias")
fun TextView.verticalBias(bias: Float) {
    (layoutParams as? ConstraintLayout.LayoutParams)?.let {
        it.verticalBias = bias
        // Reassigning the params requests a new layout, and a view outside a ConstraintLayout is
        // left as it is.
        layoutParams = it
    }
}
