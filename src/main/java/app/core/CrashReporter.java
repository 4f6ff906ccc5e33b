/*
 * Keeps process-wide static state for crash reporting: an application context, an enabled flag and
 * an installed default uncaught-exception handler. initialize must run before getContext or
 * getCrashActivityIntent return anything useful, since both read the stored context.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import com.balsikandar.crashreporter.ui.CrashReporterActivity;
import com.balsikandar.crashreporter.utils.CrashReporterNotInitializedException;

public abstract class CrashReporter {

    private static Context appContext;

    private static String reportPath;

    private static boolean enabled = true;

    public static void disable() {
        enabled = false;
    }

    public static Context getContext() {
        if (appContext == null) {
            try {
                // Builds and at once catches the exception only to print its stack trace; the
                // method then still returns null.
                throw new CrashReporterNotInitializedException(
                        "Initialize CrashReporter : call CrashReporter.initialize(context, crashReportPath)");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return appContext;
    }

    public static String getReportPath() {
        return reportPath;
    }

    public static Intent getCrashActivityIntent() {
        // FLAG_ACTIVITY_NEW_TASK is what allows starting an activity from a non-activity context
        // such as the application context.
        return new Intent(appContext, CrashReporterActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static void initialize(Context context) {
        appContext = context;
        installExceptionHandler();
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void report(Throwable throwable) {
        CrashLogger.logException(throwable);
    }

    private static void installExceptionHandler() {
        // The instanceof check keeps repeated initialize calls from installing a second handler.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashExceptionHandler))
            Thread.setDefaultUncaughtExceptionHandler(new CrashExceptionHandler());
    }
}
