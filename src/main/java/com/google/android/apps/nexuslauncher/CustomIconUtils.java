package com.google.android.apps.nexuslauncher;

import android.content.Context;

import com.android.launcher3.Utilities;

public final class CustomIconUtils {

    public static final String KEY_ICON_PACK = "pref_icon_pack";

    private CustomIconUtils() {
    }

    /** The package of the applied icon pack, "" for the default icons. */
    public static String getCurrentPack(Context context) {
        return Utilities.getPrefs(context).getString(KEY_ICON_PACK, "");
    }
}
