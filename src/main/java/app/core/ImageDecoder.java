/*
 * Decoder contract over a buffered source: matches checks whether this decoder applies, and decode
 * takes a pool, size, request and Kotlin continuation.
 */
package app.core;

import coil.bitmap.BitmapPool;

import kotlin.coroutines.Continuation;

import okio.BufferedSource;

public interface ImageDecoder {
    Object decode(BitmapPool bitmapPool, BufferedSource bufferedSource, Size size, ImageRequest2 imageRequest2, Continuation continuation);

    boolean matches(BufferedSource bufferedSource, String str);
}
