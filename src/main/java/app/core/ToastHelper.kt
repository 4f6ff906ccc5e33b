package app.core

import android.content.Context
import android.widget.Toast

/**
 * Short toasts of a string resource or a text.
 */
object ToastHelper {
    fun showToast(context: Context, resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }

    fun showToast(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
