/*
 * Ties a connectivity listener to lifecycle events. onStart registers the listener with the
 * ConnectivityReceiver for the context, onStop unregisters it, and onDestroy does nothing.
 */
package app.core;

import android.content.Context;

final class NetworkLifecycleObserver implements ConnectivityMonitor {
    private final Context context;
    final ConnectivityMonitor.ConnectivityListener callback;

    NetworkLifecycleObserver(Context context, ConnectivityMonitor.ConnectivityListener callback) {
        // Keeps only the application context, so the observer holds no reference to a short-lived
        // Activity that was passed in.
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    private void registerReceiver() {
        ConnectivityReceiver.get(this.context).register(this.callback);
    }

    private void unregisterReceiver() {
        ConnectivityReceiver.get(this.context).unregister(this.callback);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onStart() {
        registerReceiver();
    }

    @Override
    public void onStop() {
        unregisterReceiver();
    }
}
