/*
 * Singleton holding Android API level checks that read Build.VERSION.SDK_INT at each call. The
 * private constructor keeps INSTANCE as the only object.
 */
package app.core;

import android.os.Build;

public final class SdkVersions {

    public static final SdkVersions INSTANCE = new SdkVersions();

    /**
     * Always returns {@code true}.
     */
    public final boolean isSupported() {
        return true;
    }

    /**
     * API level 26 or higher counts as Oreo; for example, level 25 gives false.
     */
    public final boolean isAtLeastOreo() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public final boolean isAtLeastQ() {
        return Build.VERSION.SDK_INT >= 29;
    }

    private SdkVersions() {
    }
}
