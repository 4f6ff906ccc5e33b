// Stand-in for MoPub's native ad listener (com.mopub:mopub-sdk-native-static), which no registry serves.
package com.mopub.nativeads;

public interface MoPubNativeAdLoadedListener {
    void onAdLoaded(int position);

    void onAdRemoved(int position);
}
