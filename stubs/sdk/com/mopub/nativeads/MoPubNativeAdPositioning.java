// Stand-in for MoPub's native-ad positions in a list (no registry serves MoPub; ads are not rebuilt).
// No ad fills, so the positions place nothing.
package com.mopub.nativeads;

public final class MoPubNativeAdPositioning {

    private MoPubNativeAdPositioning() {}

    public static class MoPubClientPositioning {

        public MoPubClientPositioning addFixedPosition(int position) {
            return this;
        }

        public MoPubClientPositioning enableRepeatingPositions(int interval) {
            return this;
        }
    }
}
