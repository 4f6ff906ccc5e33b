package app.core;

/** Logs an uncaught throwable, then hands it on to the handler that was set before. */
final class CrashExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (CrashReporter.isEnabled()) CrashLogger.logException(throwable);
        if (previous != null) previous.uncaughtException(thread, throwable);
    }
}
