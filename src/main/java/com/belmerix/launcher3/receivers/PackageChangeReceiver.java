/*
 * Turns the system's package-added and package-removed broadcasts into two abstract callbacks,
 * each given the package name. Subclasses get these only between register and unregister, which
 * must use matching Context calls.
 */
package com.belmerix.launcher3.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

/**
 * Reports packages added to or removed from the device while registered.
 */
public abstract class PackageChangeReceiver extends BroadcastReceiver {

    protected abstract void onPackageAdded(String packageName);

    protected abstract void onPackageRemoved(String packageName);

    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // The package broadcasts carry a "package:" data URI. A filter without this scheme would
        // not match them.
        filter.addDataScheme("package");
        context.registerReceiver(this, filter);
    }

    public void unregister(Context context) {
        // Throws IllegalArgumentException if the receiver is not currently registered.
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        // For example, "package:com.example.app" gives "com.example.app". An intent with no data
        // passes null on to the callback.
        String packageName = data != null ? data.getSchemeSpecificPart() : null;
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            onPackageAdded(packageName);
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            onPackageRemoved(packageName);
        }
    }
}
