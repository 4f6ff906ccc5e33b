// Stand-in for the MoPub SDK entry point (no registry serves MoPub; ads are not rebuilt).
package com.mopub.common;

import android.app.Activity;
import android.content.Context;

public final class MoPub {

    private MoPub() {}

    /** There is no network to set up: initialization completes at once. */
    public static void initializeSdk(Context context, SdkConfiguration configuration,
            SdkInitializationListener listener) {
        if (listener != null) listener.onInitializationFinished();
    }

    public static void onCreate(Activity activity) {}

    public static void onStart(Activity activity) {}

    public static void onResume(Activity activity) {}

    public static void onPause(Activity activity) {}

    public static void onStop(Activity activity) {}

    public static void onDestroy(Activity activity) {}
}
