/*
 * Animates a view's scale between 1 and 1.6 over 250 ms. Because it registers with its owner's
 * lifecycle, it cancels the last view's animation on destroy.
 */
package com.belmerix.common_library.helpers

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Zooms a view in and back out; a running animation ends with its owner. */
class ZoomAnimationHelper(owner: LifecycleOwner) : DefaultLifecycleObserver {
    private var animated: View? = null

    init {
        owner.lifecycle.addObserver(this)
    }

    fun toggleZoom(view: View) {
        // Any scale above 1 counts as zoomed: at 1.0 the target is 1.6, and at 1.6, or midway at
        // 1.3, the target is 1.
        val scale = if (view.scaleX > 1f) 1f else ZOOM
        animated = view
        view.animate().scaleX(scale).scaleY(scale).setDuration(DURATION).start()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        animated?.animate()?.cancel()
        animated = null
    }

    companion object {
        private const val ZOOM = 1.6f
        private const val DURATION = 250L
    }
}
