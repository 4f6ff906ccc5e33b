// Stand-in for AppLovin MAX's loaded ad (the AppLovin SDK is an ad service; ads are not rebuilt).
package com.applovin.mediation;

public interface MaxAd {
}
