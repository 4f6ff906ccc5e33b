package com.belmerix.launcher3.util;

import android.content.Context;

/** Whether the app runs as a plain app rather than as a launcher. */
public final class StandAloneMode {

    private static final String PREFS_NAME = "stand_alone_mode";
    public static final String KEY_ENABLED = "enabled";

    private StandAloneMode() {
    }

    public static void setEnabled(Context context, boolean enabled) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_ENABLED, enabled).apply();
    }
}
