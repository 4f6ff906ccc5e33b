/*
 * A reference counter that ignores all track and untrack calls and reports every bitmap as
 * untracked.
 */
package app.core

import android.graphics.Bitmap

object NoOpReferenceCounter : ReferenceCounter {

    override fun track(bitmap: Bitmap, disposable: Boolean) {
    }

    override fun untrack(bitmap: Bitmap) {
    }

    override fun isTracked(bitmap: Bitmap): Boolean = false

}
