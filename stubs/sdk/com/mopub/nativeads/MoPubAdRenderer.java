// Stand-in for MoPub's native ad renderer type (com.mopub:mopub-sdk-native-static), which no registry serves.
package com.mopub.nativeads;

public interface MoPubAdRenderer {
}
