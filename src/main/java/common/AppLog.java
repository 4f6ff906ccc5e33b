/*
 * Forwards debug messages and errors, with their throwable, to Timber; the class cannot be
 * instantiated.
 */
package common;

import timber.log.Timber;

public final class AppLog {

    private AppLog() {
    }

    public static void log(String format, Object... args) {
        Timber.d(format, args);
    }

    public static void error(Throwable t, String message) {
        Timber.e(t, message);
    }
}
