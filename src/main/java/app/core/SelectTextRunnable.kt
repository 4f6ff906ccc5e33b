package app.core

import android.text.Editable
import android.widget.TextView

/**
 * The cast throws ClassCastException for any Editable that is not a TextView.
 */
class SelectTextRunnable(private val editable: Editable) : Runnable {

    override fun run() {
        // noinspection ConstantConditions
        (editable as TextView).setSelected(true)
    }
}
