package app.core

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object DebugUtils {

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
