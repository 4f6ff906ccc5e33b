// Stand-in for MoPub's SDK configuration (see MoPub.java here).
package com.mopub.common;

public final class SdkConfiguration {

    private SdkConfiguration() {}

    public static final class Builder {

        public Builder(String adUnitId) {}

        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
