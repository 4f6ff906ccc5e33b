package com.belmerix.launcher3;

import app.core.AppBase;

/**
 * The running application, for code that has no context at hand; the application sets itself
 * here when it is created.
 */
public final class LauncherAppHolder {
    private static AppBase sInstance;

    private LauncherAppHolder() {
    }

    public static void setInstance(AppBase app) {
        sInstance = app;
    }

    public static AppBase getInstance() {
        return sInstance;
    }
}
