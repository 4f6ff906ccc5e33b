/*
 * Creates a launcher ActivityUtil bound to the given activity.
 */
package app.core

import android.app.Activity
import com.belmerix.launcher3.util.ActivityUtil

object LauncherUtilFactory {
    fun createUtil(activity: Activity): ActivityUtil {
        return ActivityUtil(activity)
    }
}
