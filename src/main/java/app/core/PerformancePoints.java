/*
 * Builds a MediaCodecInfo video performance point from a width, a height and a frame rate.
 */
package app.core;

import android.media.MediaCodecInfo;

public abstract class PerformancePoints {

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint create(int width, int height, int frameRate) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }
}
