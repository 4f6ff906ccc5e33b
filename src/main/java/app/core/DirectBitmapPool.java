/*
 * Bitmap pool that keeps nothing: get and getDirty always allocate a new bitmap, put recycles the
 * one it is given, and the memory-trimming calls have nothing to release.
 */
package app.core;

import android.graphics.Bitmap;

public class DirectBitmapPool implements BitmapPool2 {
    @Override
    public void clearMemory() {

    }

    @Override
    public void put(Bitmap bitmap) {
        // Once put returns, the bitmap is recycled, so callers must not draw or read it again.
        bitmap.recycle();
    }

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return get(width, height, config);
    }

    @Override
    public void trimMemory(int level) {

    }
}
