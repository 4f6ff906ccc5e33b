/*
 * Custom data binding attributes that load an image URI into an ImageView with Glide, choose the
 * drop-down item layout of an ArrayAdapter, and set a view's width or height. Each one is
 * @JvmStatic so that generated binding code can call it statically.
 */
package com.belmerix.weather.lib.databinding

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.belmerix.weather.lib.R
import app.core.DimenUtil

object BindingAdapters {
    @BindingAdapter("imageUri")
    @JvmStatic
    fun ImageView.bindImageUri(uri: String?) {
        // Glide shows the transparent placeholder until the load finishes.
        Glide.with(this)
            .load(uri)
            .placeholder(R.drawable.transparent)
            .into(this)
    }

    @BindingAdapter("popupPromptView")
    @JvmStatic
    fun AdapterView<*>.bindPopupPromptView(layoutRef: Int) {
        // If the reference is zero, or the adapter is not an ArrayAdapter, the drop-down layout
        // stays as it was.
        if (layoutRef != 0) {
            if (adapter is ArrayAdapter<*>) {
                (adapter as ArrayAdapter<*>).setDropDownViewResource(layoutRef)
            }
        }
    }

    @BindingAdapter("android:layout_width")
    @JvmStatic
    fun layoutWidth(v: View, width: Int) {
        val layoutParams = v.layoutParams
        // The bound number goes through DimenUtil.dpToPx before it is assigned.
        layoutParams.width = DimenUtil.dpToPx(width)
        // Assigning the params back makes the view request a new layout.
        v.layoutParams = layoutParams
    }

    @BindingAdapter("android:layout_height")
    @JvmStatic
    fun layoutHeight(v: View, height: Int) {
        val layoutParams = v.layoutParams
        layoutParams.height = DimenUtil.dpToPx(height)
        v.layoutParams = layoutParams
    }
}
