// Stand-in for the crash reporter library's exception (com.balsikandar.android:crashreporter is not served).
package com.balsikandar.crashreporter.utils;

public class CrashReporterNotInitializedException extends RuntimeException {

    public CrashReporterNotInitializedException(String message) {
        super(message);
    }
}
