// Stand-in for the maker's network status helper (no registry serves the library); see NetworkUtils.java.
package com.belmerix.utilities.network;

import android.content.Context;

public final class NetworkStatus {

    private NetworkStatus() {}

    public static boolean isOnline(Context context) {
        return NetworkUtils.isConnected(context);
    }
}
