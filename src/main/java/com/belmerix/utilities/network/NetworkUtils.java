/*
 * Returns the same answer as NetworkStatus.isOnline under another name.
 */
package com.belmerix.utilities.network;

import android.content.Context;

public final class NetworkUtils {

    private NetworkUtils() {}

    public static boolean isConnected(Context context) {
        return NetworkStatus.isOnline(context);
    }
}
