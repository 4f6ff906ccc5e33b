/*
 * Lets any Context reach the Settings object that Settings.getInstance returns for it.
 */
package app.core

import android.content.Context
import com.belmerix.launcher3.settings.Settings

val Context.settings: Settings
    get() {
        return Settings.getInstance(this)
    }
