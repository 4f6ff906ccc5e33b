// Stand-in for AppLovin MAX's load error (see MaxAd.java here).
package com.applovin.mediation;

public interface MaxError {

    int NO_FILL = 204;

    int getCode();
}
