/*
 * Holds four remotely configured values and stores them in a private SharedPreferences file named
 * "ServerValues". The same string constants act as Gson JSON names, as preference keys and, in
 * ServerValuesWorker, as the remote config keys, so renaming one changes all three uses.
 * ServerValuesWorker builds an instance from fetched values and calls persistValues. The static
 * getters read the stored values back, falling back to false or 0 before the first write, and
 * register and unregister attach change listeners to the same file.
 */
package com.belmerix.launcher3.worker;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.belmerix.launcher3.ads.AdSettings;

@Keep
public class ServerValues {

    private static final String SERVER_VALUES_PREFS_NAME = "ServerValues";

    public static final String LAST_UPDATED = "last_updated";

    public static final String NATIVE_ADS_ENABLED = "native_ads_enabled";

    public static final String STAND_ALONE_ALLOWED = "stand_alone_allowed";

    public static final String SHOW_SETTINGS_IN_DRAWER = "show_settings_in_drawer";

    @Expose
    @SerializedName(LAST_UPDATED)
    private final long lastUpdated;

    @Expose
    @SerializedName(NATIVE_ADS_ENABLED)
    private final boolean nativeAdsEnabled;

    @Expose
    @SerializedName(STAND_ALONE_ALLOWED)
    private final boolean standAloneAllowed;

    @Expose
    @SerializedName(SHOW_SETTINGS_IN_DRAWER)
    private final boolean showSettingsInDrawer;

    public ServerValues(
            long lastUpdated,
            boolean nativeAdsEnabled,
            boolean standAloneAllowed,
            boolean showSettingsInDrawer) {

        this.lastUpdated = lastUpdated;

        this.nativeAdsEnabled = nativeAdsEnabled;

        this.standAloneAllowed = standAloneAllowed;

        this.showSettingsInDrawer = showSettingsInDrawer;
    }

    public static long getLastUpdated(Context context) {
        // Returns 0 until persistValues has stored a fetch time.
        return getServerValuesPrefs(context).getLong(LAST_UPDATED, 0);
    }

    private static SharedPreferences getServerValuesPrefs(Context context) {
        return context.getSharedPreferences(SERVER_VALUES_PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isNativeAdsEnabled(Context context) {
        return getServerValuesPrefs(context).getBoolean(NATIVE_ADS_ENABLED, false);
    }

    public static boolean isShowSettingsInDrawer(Context context) {
        return getServerValuesPrefs(context).getBoolean(SHOW_SETTINGS_IN_DRAWER, false);
    }

    public static boolean isStandAloneAllowed(Context context) {
        return getServerValuesPrefs(context).getBoolean(STAND_ALONE_ALLOWED, false);
    }

    public static void register(Context context, SharedPreferences.OnSharedPreferenceChangeListener onPrefsChangeListener) {
        getServerValuesPrefs(context).registerOnSharedPreferenceChangeListener(onPrefsChangeListener);
    }

    public static void unregister(Context context, SharedPreferences.OnSharedPreferenceChangeListener onPrefsChangeListener) {
        getServerValuesPrefs(context).unregisterOnSharedPreferenceChangeListener(onPrefsChangeListener);
    }

    /**
     * Writes all four values in one asynchronous apply, then separately forwards the ads flag to
     * AdSettings.
     */
    void persistValues(Context context) {
        getServerValuesPrefs(context).edit()
                .putLong(LAST_UPDATED, lastUpdated)

                .putBoolean(NATIVE_ADS_ENABLED, nativeAdsEnabled)

                .putBoolean(STAND_ALONE_ALLOWED, standAloneAllowed)

                .putBoolean(SHOW_SETTINGS_IN_DRAWER, showSettingsInDrawer)

                .apply();

        AdSettings.setNativeAdsEnabled(context, nativeAdsEnabled);
    }
}
