// Stand-in for MoPub's rewarded ads (see com/mopub/common/MoPub.java here).
// A rewarded ad never fills and never rewards: each load fails with NO_FILL.
package com.mopub.mobileads;

public final class MoPubRewardedAds {

    private static MoPubRewardedAdListener listener;

    private MoPubRewardedAds() {}

    public static void setRewardedAdListener(MoPubRewardedAdListener rewardedAdListener) {
        listener = rewardedAdListener;
    }

    public static void loadRewardedAd(String adUnitId) {
        if (listener != null) listener.onRewardedAdLoadFailure(adUnitId, MoPubErrorCode.NO_FILL);
    }

    public static boolean hasRewardedAd(String adUnitId) {
        return false;
    }

    public static void showRewardedAd(String adUnitId) {}
}
