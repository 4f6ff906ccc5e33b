package com.android.launcher3;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;

import androidx.preference.PreferenceManager;

/**
 * Launcher helpers that the personalisation and welcome screens call.
 */
public final class Utilities {

    /** Makers whose devices run the app in stand-alone mode rather than as a launcher. */
    public static final boolean IS_CN_MANUFACTURER = Build.MANUFACTURER.equalsIgnoreCase("xiaomi")
            || Build.MANUFACTURER.equalsIgnoreCase("huawei")
            || Build.MANUFACTURER.equalsIgnoreCase("oppo")
            || Build.MANUFACTURER.equalsIgnoreCase("vivo");

    private Utilities() {
    }

    public static int pxFromDp(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** The launcher's settings ("pref_icon_pack", search bar tint, ...). */
    public static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }
}
