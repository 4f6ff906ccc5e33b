/*
 * getUnsetTimeUs ignores the bandwidth meter and always returns one fixed constant.
 */
package app.core;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public abstract class TimeUtils {

    public static long getUnsetTimeUs(BandwidthMeter bandwidthMeter) {
        return -9223372036854775807L;
    }
}
