// Stand-in for OneSignal's device state (see OneSignal.java here).
package com.onesignal;

public interface OSDeviceState {

    String getUserId();
}
