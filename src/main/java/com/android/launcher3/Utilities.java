package com.android.launcher3;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import timber.log.Timber;

public final class Utilities {

    /** Makers whose devices run the app in stand-alone mode rather than as a launcher. */
    public static final boolean IS_CN_MANUFACTURER = Build.MANUFACTURER.equalsIgnoreCase("xiaomi")
            || Build.MANUFACTURER.equalsIgnoreCase("huawei")
            || Build.MANUFACTURER.equalsIgnoreCase("oppo")
            || Build.MANUFACTURER.equalsIgnoreCase("vivo");

    private Utilities() {
    }

    /** The launcher's settings ("pref_icon_pack", search bar tint, ...). */
    public static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    private static int dimen(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        return dimen(context, "status_bar_height");
    }

    /** The navigation bar height the system declares, 0 when it declares none. */
    public static int getNavigationBarHeight(Context context) {
        return dimen(context, "navigation_bar_height");
    }

    public static int pxFromDp(float dp) {
        return pxFromDp(dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int pxFromDp(float dp, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }

    /** The advertising id, or an empty string when Play services can't give one (or on the main thread). */
    public static String getGoogleAdvertisingId(Context context) {
        try {
            String id = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
            return id != null ? id : "";
        } catch (Exception e) {
            Timber.d("getGoogleAdvertisingId: %s", e.getMessage());
            return "";
        }
    }
}
