/*
 * Decodes android.resource URIs. It asks a URI-to-drawable decoder for a drawable and converts
 * that drawable to a bitmap result through a bitmap pool at the requested width and height.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public class ResourceUriLoader implements ResourceDecoder {
    private final UriDrawableDecoder modelLoader;
    private final BitmapPool2 bitmapPool;

    public ResourceUriLoader(UriDrawableDecoder modelLoader, BitmapPool2 bitmapPool) {
        this.modelLoader = modelLoader;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public DecodeResult decode(Object data, int width, int height, DecodeOptions options) {
        // Data that is not a Uri fails with ClassCastException, and canHandle performs the same
        // cast.
        return decodeUri((Uri) data, width, height, options);
    }

    @Override
    public boolean canHandle(Object data, DecodeOptions options) {
        return isAndroidResource((Uri) data, options);
    }

    public DecodeResult decodeUri(Uri data, int width, int height, DecodeOptions options) {
        DecodeResult decodeResult = modelLoader.decodeUri(data, width, height, options);
        if (decodeResult == null) {
            // A missing result from the drawable decoder is passed on as null instead of being
            // converted.
            return null;
        }
        Drawable drawable = (Drawable) decodeResult.get();

        return DrawableBitmapConverter.convert(bitmapPool, drawable, width, height);
    }

    public boolean isAndroidResource(Uri data, DecodeOptions options) {
        // Only the scheme matters. A Uri with no scheme gives false, because equals is called on
        // the constant string.
        return "android.resource".equals(data.getScheme());
    }
}
