// Stand-in for MoPub's SDK initialization callback (see MoPub.java here).
package com.mopub.common;

public interface SdkInitializationListener {

    void onInitializationFinished();
}
