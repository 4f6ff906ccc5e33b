/*
 * Chooses one of three job strategies from the running API level and a device restriction flag;
 * each strategy answers process for a Size and Extras pair with a Boolean.
 */
package app.core

import android.os.Build

sealed class JobStrategy {

    abstract fun process(content: Size, item: Extras): Boolean

    companion object {
        // Picks the strategy from the API level and the device restriction flag
        fun createForDevice(): JobStrategy {
            // The restriction flag wins over the API level: a restricted device on API 28 still
            // gets FixedJobStrategy(false).
            return if (
                Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || DeviceRestrictions.isRestricted
            ) {
                FixedJobStrategy(false)
            } else if (
                Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1
            ) {
                LimitedJobStrategy
            } else {
                FixedJobStrategy(true)
            }
        }
    }
}
