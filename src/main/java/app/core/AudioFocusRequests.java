/*
 * Wraps the AudioFocusRequest.Builder constructor, passing the focus duration hint through.
 */
package app.core;

import android.media.AudioFocusRequest;

public abstract class AudioFocusRequests {

  public static AudioFocusRequest.Builder newBuilder(int durationHint) {
    return new AudioFocusRequest.Builder(durationHint);
  }

}
