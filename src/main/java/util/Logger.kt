/*
 * Passes error messages to Timber at error priority.
 */
package util

import timber.log.Timber

object Logger {

    fun error(message: String) = Timber.e(message)
}
