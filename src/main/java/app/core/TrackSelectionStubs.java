/*
 * Static no-op counterparts of track-selection calls: the three void methods do nothing,
 * getBufferedPositionUs returns Long.MIN_VALUE and shouldCancelChunkLoad returns false, whatever
 * arguments they get.
 */
package app.core;

import com.google.android.exoplayer2.source.chunk.Chunk;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

import java.util.List;

public abstract class TrackSelectionStubs {
    public static void enable(ExoTrackSelection exoTrackSelection){}

    public static void disable(ExoTrackSelection exoTrackSelection){}
    public static void setPlaybackSuppressed(ExoTrackSelection exoTrackSelection, boolean suppressed){}

    public static long getBufferedPositionUs(ExoTrackSelection exoTrackSelection) {
        return Long.MIN_VALUE;
    }
    public static boolean shouldCancelChunkLoad(ExoTrackSelection exoTrackSelection, long positionUs, Chunk chunk, List list) {
        return false;
    }
}
