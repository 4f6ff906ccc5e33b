/*
 * Stand-in for Google Play services' advertising id (play-services-ads-identifier, not served here):
 * called members only. It answers as a device whose user has opted out of ad personalisation does:
 * with the all-zero id.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;

public final class AdvertisingIdClient {
    private AdvertisingIdClient() {
    }

    public static Info getAdvertisingIdInfo(Context context) {
        return new Info();
    }

    public static final class Info {
        public String getId() {
            return "00000000-0000-0000-0000-000000000000";
        }
    }
}
