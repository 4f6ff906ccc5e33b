// Stand-in for AppLovin MAX's reward (see MaxAd.java here).
package com.applovin.mediation;

public interface MaxReward {
}
