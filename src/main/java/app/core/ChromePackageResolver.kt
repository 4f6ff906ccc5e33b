package app.core

import android.content.Context
import android.content.pm.PackageManager

/**
 * Finds an installed Chrome (stable first, then beta, dev, canary).
 */
object ChromePackageResolver {
    private val CHROME_PACKAGES = listOf("com.android.chrome", "com.chrome.beta", "com.chrome.dev", "com.chrome.canary")

    /** Null when no Chrome is installed. */
    fun getChromePackage(context: Context): String? = CHROME_PACKAGES.firstOrNull {
        try {
            context.packageManager.getPackageInfo(it, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
