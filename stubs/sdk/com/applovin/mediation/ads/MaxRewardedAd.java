// Stand-in for AppLovin MAX's rewarded ad (the AppLovin SDK is an ad service; ads are not rebuilt).
// A rewarded ad never fills and never rewards: each load fails with NO_FILL, unless a test's own
// call (setTestFill, setTestReward) says that loads fill and that a shown ad rewards. As with the
// SDK, the listener hears back on the main thread after the call has returned.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd {

    private static boolean testFill;
    private static boolean testReward;

    private final String adUnitId;
    private MaxRewardedAdListener listener;
    private boolean ready;
    private final Handler main = new Handler(Looper.getMainLooper());

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd(adUnitId);
    }

    /** For tests only: whether loads fill from now on. */
    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    /** For tests only: whether a shown ad is watched to its reward. */
    public static void setTestReward(boolean reward) {
        testReward = reward;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean fill = testFill;
        main.post(() -> {
            if (listener == null) return;
            if (fill) {
                ready = true;
                listener.onAdLoaded(new MaxAd() {});
            } else {
                listener.onAdLoadFailed(adUnitId, () -> MaxError.NO_FILL);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) return;
        ready = false;
        final boolean reward = testReward;
        main.post(() -> {
            MaxAd ad = new MaxAd() {};
            if (reward && listener != null) listener.onUserRewarded(ad, new MaxReward() {});
            if (listener != null) listener.onAdHidden(ad);
        });
    }

    public void destroy() {
        listener = null;
    }
}
