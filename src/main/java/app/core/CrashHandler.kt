package app.core

import android.content.Context

/**
 * Counts the restarts that uncaught exceptions cause and keeps the last exception's message
 * (read by BaseApplication), then hands the exception on to the handler it replaced.
 */
class CrashHandler(private val context: Context) : Thread.UncaughtExceptionHandler {

    private val previous: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        val prefs = (context.applicationContext as AppBase).prefs
        prefs.edit()
            .putInt("pref_launcher_restart_count", prefs.getInt("pref_launcher_restart_count", 0) + 1)
            .putString("pref_launcher_last_exception", throwable.toString())
            .commit()
        previous?.uncaughtException(thread, throwable)
    }
}
