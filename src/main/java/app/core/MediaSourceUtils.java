/*
 * Static helpers ignoring their media source argument: isSupported always returns true and
 * getNullTimeline always returns null.
 */
package app.core;

public abstract class MediaSourceUtils {
    public static com.applovin.exoplayer2.ba getNullTimeline(com.applovin.exoplayer2.h.p mediaSource) {
        return null;
    }

    public static boolean isSupported(com.applovin.exoplayer2.h.p mediaSource) {
        return true;
    }

}
