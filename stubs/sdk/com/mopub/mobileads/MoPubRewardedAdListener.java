// Stand-in for MoPub's rewarded-ad listener (see com/mopub/common/MoPub.java here).
package com.mopub.mobileads;

import com.mopub.common.MoPubReward;
import java.util.Set;

/**
 * Omits MoPub's started, show-error and clicked callbacks.
 */
public interface MoPubRewardedAdListener {

    void onRewardedAdLoadSuccess(String adUnitId);

    void onRewardedAdLoadFailure(String adUnitId, MoPubErrorCode errorCode);

    void onRewardedAdClosed(String adUnitId);

    void onRewardedAdCompleted(Set<String> adUnitIds, MoPubReward reward);
}
