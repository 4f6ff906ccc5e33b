/*
 * Switches a view between full-screen and normal size by rewriting its layout params, and notifies
 * listeners after each real change. The fullScreen flag makes enter and exit idempotent, so a
 * repeated call neither resizes nor notifies again. toggleFullScreen picks whichever state is the
 * opposite of the current one.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import java.util.HashSet

class FullScreenToggle(private val targetView: View) {

    private var fullScreen = false
    /**
     * Being a set, it keeps one entry if the same listener is added twice, and that second add
     * returns false.
     */
    private val listeners: MutableSet<FullScreenListener> = HashSet()

    fun addListener(listener: FullScreenListener): Boolean {
        return listeners.add(listener)
    }

    fun removeListener(listener: FullScreenListener): Boolean {
        return listeners.remove(listener)
    }

    fun toggleFullScreen() {
        if (fullScreen) {
            exitFullScreen()
        } else {
            enterFullScreen()
        }
    }

    fun enterFullScreen() {
        if (fullScreen) {
            return
        }
        fullScreen = true
        val layoutParams = targetView.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Assigning the params back makes the view request a new layout; editing the object alone
        // does not.
        targetView.layoutParams = layoutParams
        for (listener in listeners) {
            listener.onEnterFullScreen()
        }
    }

    fun exitFullScreen() {
        if (!fullScreen) {
            return
        }
        fullScreen = false
        val layoutParams = targetView.layoutParams
        // Exit restores wrap-content height but keeps the full width.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        targetView.layoutParams = layoutParams
        for (listener in listeners) {
            listener.onExitFullScreen()
        }
    }
}
