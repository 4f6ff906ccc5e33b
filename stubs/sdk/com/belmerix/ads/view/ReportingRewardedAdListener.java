// Stand-in for the ad library's reporting rewarded-ad listener (no registry serves the library).
// No rewarded ad ever loads here, so there is nothing to report.
package com.belmerix.ads.view;

import android.app.Activity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public class ReportingRewardedAdListener implements MaxRewardedAdListener {

    public ReportingRewardedAdListener(Activity activity, String adUnitId, String screenName) {}

    @Override
    public void onAdLoaded(MaxAd ad) {}

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {}

    @Override
    public void onAdHidden(MaxAd ad) {}

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {}
}
