/* Stand-in for the Adjust attribution SDK's entry point: events are logged locally, never sent. */
package com.adjust.sdk;

import android.util.Log;

public final class Adjust {
    private Adjust() {}

    public static void trackEvent(AdjustEvent event) {
        Log.d("Adjust", "event " + event.getEventToken());
    }
}
