// Stand-in for MoPub's native-ad placement listener (see MoPubRecyclerAdapter.java here).
package com.mopub.nativeads;

public interface MoPubNativeAdLoadedListener {

    void onAdLoaded(int position);

    void onAdRemoved(int position);
}
