// Stand-in for MoPub's native ad positioning (com.mopub:mopub-sdk-native-static), which no registry serves.
// Keeps the fixed positions asked for.
package com.mopub.nativeads;

import java.util.ArrayList;
import java.util.List;

public final class MoPubNativeAdPositioning {

    public static class MoPubClientPositioning {
        private final List<Integer> fixedPositions = new ArrayList<>();

        public MoPubClientPositioning addFixedPosition(int position) {
            fixedPositions.add(position);
            return this;
        }

        public MoPubClientPositioning enableRepeatingPositions(int interval) {
            return this;
        }

        public List<Integer> getFixedPositions() {
            return fixedPositions;
        }
    }
}
