package com.belmerix.launcher3.util;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Bound while the welcome screen is left with Home before the app is the default launcher; when
 * the user comes back the binding is released and the default state is read again.
 */
public class DefaultLauncherService extends Service {

    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LauncherDefaults.refreshDefaultState(this);
        return false;
    }
}
