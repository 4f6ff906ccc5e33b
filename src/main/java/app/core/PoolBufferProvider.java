/*
 * Supplies bitmaps and primitive arrays to an image decoder from pools and takes them back after
 * use. Bitmaps always go through BitmapPool2. Arrays go through ArrayPool when one was given;
 * otherwise fresh arrays are allocated and released ones are dropped.
 */
package app.core;

import android.graphics.Bitmap;

public final class PoolBufferProvider implements ImageDecoder2.BufferProvider {
    private final BitmapPool2 bitmapPool;
    /**
     * May be null; every array method checks it first.
     */
    private final ArrayPool arrayPool;

    public PoolBufferProvider(final BitmapPool2 bitmapPool2, final ArrayPool arrayPool2) {
        this.bitmapPool = bitmapPool2;
        this.arrayPool = arrayPool2;
    }

    @Override
    public void releaseBitmap(final Bitmap bitmap) {
        bitmapPool.put(bitmap);
    }

    @Override
    public byte[] obtainByteArray(final int size) {
        // Without a pool, each call allocates a new zeroed array of exactly size bytes.
        ArrayPool arrayPool1 = this.arrayPool;
        if (arrayPool1 == null) {
            return new byte[size];
        }
        return arrayPool1.get(size, byte[].class);
    }

    @Override
    public Bitmap obtainBitmap(final int width, final int height, final Bitmap.Config config) {
        return bitmapPool.get(width, height, config);
    }

    @Override
    public int[] obtainIntArray(final int size) {
        ArrayPool arrayPool1 = this.arrayPool;
        if (arrayPool1 == null) {
            return new int[size];
        }
        return arrayPool1.get(size, int[].class);
    }

    @Override
    public void releaseByteArray(final byte[] bytes) {
        // With no pool the array is simply left for the garbage collector.
        ArrayPool arrayPool1 = this.arrayPool;
        if (arrayPool1 == null) {
            return;
        }
        arrayPool1.put(bytes);
    }

    @Override
    public void releaseIntArray(final int[] ints) {
        ArrayPool arrayPool1 = this.arrayPool;
        if (arrayPool1 == null) {
            return;
        }
        arrayPool1.put(ints);
    }
}
