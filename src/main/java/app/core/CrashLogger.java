/*
 * Writes one stack trace per call into its own file in the report folder, using the context and
 * path that CrashReporter holds.
 */
package app.core;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Writes each reported throwable to its own file in the report folder: the path given to
 * CrashReporter, else files/crashReports.
 */
public final class CrashLogger {

    private CrashLogger() {}

    public static File reportDir(Context context) {
        String path = CrashReporter.getReportPath();
        return path != null ? new File(path) : new File(context.getFilesDir(), "crashReports");
    }

    static void logException(Throwable throwable) {
        Context context = CrashReporter.getContext();
        // Without a context the folder cannot be found, so the throwable is dropped.
        if (context == null) return;
        File dir = reportDir(context);
        dir.mkdirs();
        // Files are named by millisecond time, as crash_<millis>.txt, so a second report in the
        // same millisecond replaces the first.
        File file = new File(dir, "crash_" + System.currentTimeMillis() + ".txt");
        try (PrintWriter writer = new PrintWriter(new FileWriter(file))) {
            throwable.printStackTrace(writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
