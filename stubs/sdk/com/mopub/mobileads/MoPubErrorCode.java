// Stand-in for MoPub's ad error codes (see com/mopub/common/MoPub.java here).
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
