/*
 * Static default handlers for player events, one per callback, each with an empty body. Each takes
 * the listener as its first argument, followed by the event's values. None of them reads any
 * argument, so forwarding an event here, with null or with real values, has no effect.
 */
package app.core;

import com.applovin.exoplayer2.ab;
import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.ba;
import com.applovin.exoplayer2.h.ad;
import com.applovin.exoplayer2.j.h;

public abstract class PlayerListenerDefaults {
    public static void onAvailableCommandsChanged(an.b listener, an.a commands) {
    }

    public static void onDeviceVolumeChanged(an.b listener, int volume) {
    }

    /**
     * The events object and the player are ignored as well, so no per-event dispatch happens here.
     */
    public static void onEvents(an.b listener, an player, an.c events) {

    }

    public static void onIsLoadingChanged(an.b listener, boolean flag) {
    }

    public static void onIsPlayingChanged(an.b listener, boolean flag) {
    }

    public static void onMediaItemTransition(an.b listener, ab mediaItem, int reason) {
    }

    public static void onMediaMetadataChanged(an.b listener, ac metadata) {
    }

    public static void onPlayWhenReadyChanged(an.b listener, boolean flag, int reason) {
    }

    public static void onPlaybackParametersChanged(an.b listener, ak parameters) {
    }

    public static void onPlaybackSpeedChanged(an.b listener, ak parameters) {
    }

    public static void onPlaybackStateChanged(an.b listener, int playBackState) {
    }

    public static void onPlayerErrorChanged(an.b listener, am error) {
    }

    /**
     * Both positions and the reason are discarded; nothing is compared or stored.
     */
    public static void onPositionDiscontinuity(an.b listener, an.e oldPosition, an.e newPosition, int reason) {
    }

    public static void onRepeatModeChanged(an.b listener, int repeatMode) {
    }

    public static void onSeekProcessed(an.b listener) {
    }

    public static void onShuffleModeChanged(an.b listener, boolean flag) {
    }

    public static void onSkipSilenceChanged(an.b listener, boolean flag) {
    }

    public static void onTimelineChanged(an.b listener, ba timeline, int reason) {
    }

    public static void onTrackSelectionChanged(an.b listener, ad trackGroups, h trackSelections) {
    }

    public static void onVideoSizeChanged(an.b listener, int value) {
    }

    /**
     * Unlike onPlayWhenReadyChanged, this takes a flag and a state, but its body is empty too.
     */
    public static void onPlayStateChanged(an.b listener, boolean flag, int state) {
    }
}
