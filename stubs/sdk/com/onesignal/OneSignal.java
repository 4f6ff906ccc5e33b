// Stand-in for the OneSignal push SDK (a push service; no registry here serves it and it is not
// rebuilt). This device never registers with a push server, so it has no device state.
package com.onesignal;

public class OneSignal {

    public static OSDeviceState getDeviceState() {
        return null;
    }
}
