/*
 * Runnable that sets a text view's selected state to true.
 */
package app.core

import android.widget.TextView

class SelectTextRunnable(private val textView: TextView) : Runnable {

    override fun run() {
        textView.setSelected(true)
    }
}
