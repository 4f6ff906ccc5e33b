// Stand-in for Firebase Remote Config's fetch info (see FirebaseRemoteConfig.java here).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigInfo {

    long fetchTimeMillis = -1;

    public long getFetchTimeMillis() {
        return fetchTimeMillis;
    }
}
