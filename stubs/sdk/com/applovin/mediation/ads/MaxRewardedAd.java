// Stand-in for AppLovin MAX's rewarded ad (the AppLovin SDK is an ad service; ads are not rebuilt).
// A rewarded ad never fills and never rewards: each load fails with NO_FILL.
package com.applovin.mediation.ads;

import android.app.Activity;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd {

    private final String adUnitId;
    private MaxRewardedAdListener listener;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd(adUnitId);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) listener.onAdLoadFailed(adUnitId, () -> MaxError.NO_FILL);
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {}

    public void destroy() {
        listener = null;
    }
}
