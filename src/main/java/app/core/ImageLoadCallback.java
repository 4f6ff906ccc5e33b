/*
 * A callback for an image load's start, failure and success, each receiving a Drawable.
 */
package app.core;

import android.graphics.drawable.Drawable;

public interface ImageLoadCallback {

    void onLoadFailed(Drawable drawable);

    void onLoadStarted(Drawable drawable);

    void onLoadSucceeded(Drawable drawable);
}
