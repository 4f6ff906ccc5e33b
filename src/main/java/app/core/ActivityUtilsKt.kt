/*
 * Extension helpers for an Activity: one hides the navigation bar while content draws edge to
 * edge, and the other requests a single runtime permission.
 */
package app.core

import android.app.Activity
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

fun Activity.hideNavigationBars(behavior: Int = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE) {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    WindowInsetsControllerCompat(window, findViewById<View>(android.R.id.content)).let { controller ->
        controller.hide(WindowInsetsCompat.Type.navigationBars())
        // The default behavior lets a swipe bring the bars back briefly before they hide again.
        controller.systemBarsBehavior = behavior
    }
}

fun Activity.requestPermission(permission: String, permissionGrantedCode: Int) {
    ActivityCompat.requestPermissions(this, arrayOf(permission), permissionGrantedCode)
}
