package app.core

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/** Short toasts, from a string or a string resource. */
object ToastHelper {

    @JvmStatic
    fun showToast(context: Context, text: CharSequence) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(context: Context, @StringRes resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }
}
