package com.belmerix.launcher3.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.launcher3.Utilities;
import com.google.android.apps.nexuslauncher.CustomIconUtils;
import com.home.weather.radar.R;

/**
 * Applies an icon pack by storing its package under "pref_icon_pack"; the screens that list packs
 * follow that key.
 */
public final class IconPackManager {

    private IconPackManager() {
    }

    /** A null or empty package returns to the default icons; showToast tells the user. */
    public static void applyIconPack(Context context, String packageName, boolean showToast) {
        Utilities.getPrefs(context).edit()
                .putString(CustomIconUtils.KEY_ICON_PACK, TextUtils.isEmpty(packageName) ? "" : packageName)
                .apply();
        if (showToast) {
            Toast.makeText(context, R.string.icon_pack_applied, Toast.LENGTH_SHORT).show();
        }
    }

    public static void clearIconPack(Context context) {
        applyIconPack(context, null, false);
    }
}
