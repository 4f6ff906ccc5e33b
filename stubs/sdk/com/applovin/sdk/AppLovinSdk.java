// Stand-in for the AppLovin SDK entry point (an ad service; ads are not rebuilt).
// There is no mediation to debug, so the debugger shows nothing.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

    private static final AppLovinSdk INSTANCE = new AppLovinSdk();

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    public void showMediationDebugger() {}
}
