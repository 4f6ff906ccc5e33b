package o;

import android.content.Context;

/**
 * Ad settings the server values switch.
 */
public final class AdSettings {

    private static final String PREFS_NAME = "ad_settings";
    public static final String KEY_NATIVE_ADS_ENABLED = "native_ads_enabled";

    private AdSettings() {
    }

    public static void setNativeAdsEnabled(Context context, boolean enabled) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_NATIVE_ADS_ENABLED, enabled).apply();
    }
}
