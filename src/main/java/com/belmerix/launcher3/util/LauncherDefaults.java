/*
 * Decides whether this app's activity is the device's default home screen, and can store that
 * answer in its own preferences file.
 */
package com.belmerix.launcher3.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

/**
 * Whether this app is the device's home app.
 */
public final class LauncherDefaults {

    private static final String PREFS_NAME = "launcher_defaults";
    public static final String KEY_IS_DEFAULT = "is_default_launcher";

    private LauncherDefaults() {
    }

    public static boolean isDefaultLauncher(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // MATCH_DEFAULT_ONLY resolves to the chosen home app. If none is chosen, the activity
        // found is not this app's, so the answer is false.
        ResolveInfo info = context.getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
        return info != null && info.activityInfo != null
                && context.getPackageName().equals(info.activityInfo.packageName);
    }

    /** Stores the current answer of isDefaultLauncher. */
    public static void refreshDefaultState(Context context) {
        // apply writes in the background, so readers of KEY_IS_DEFAULT in this file may briefly
        // see the older answer.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_IS_DEFAULT, isDefaultLauncher(context)).apply();
    }
}
