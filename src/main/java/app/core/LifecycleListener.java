/*
 * Receives start, stop and destroy lifecycle events, and implementations react to each one.
 */
package app.core;

public interface LifecycleListener {
    void onDestroy();

    void onStart();

    void onStop();
}
