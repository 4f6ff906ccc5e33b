/*
 * Decodes GIF data given as an InputStream. canDecode accepts a stream only when animation is not
 * disabled and the header check reports GIF. decode reads the whole stream into a byte array and
 * hands it to the buffer-based decoder.
 */
package app.core;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public class StreamGifDecoder implements ResourceDecoder {
    private final List decode;
    private final ResourceDecoder bufferDecoder;
    private final ArrayPool arrayPool;

    public StreamGifDecoder(List decode, ResourceDecoder bufferDecoder, ArrayPool arrayPool) {
        this.decode = decode;
        this.bufferDecoder = bufferDecoder;
        this.arrayPool = arrayPool;
    }

    private static byte[] readStreamBytes(InputStream source) {
        int out;
        // Collects the stream in 16384-byte chunks until read returns -1; the stream is not closed
        // here.
        ByteArrayOutputStream image = new ByteArrayOutputStream(16384);
        try {
            byte[] day = new byte[16384];
            while((out = source.read(day)) != -1) {
                image.write(day, 0, out);
            }

            image.flush();
        } catch (IOException e) {
            // A read failure is logged when the tag allows it and becomes null, which decodeStream
            // returns as its result.
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }

            return null;
        }

        return image.toByteArray();
    }

    @Override
    public DecodeResult decode(@NonNull Object source, int width, int height, @NonNull DecodeOptions options) throws IOException {
        return decodeStream((InputStream) source, width, height, options);
    }

    @Override
    public boolean canDecode(@NonNull Object source, @NonNull DecodeOptions options) throws IOException {
        return isGifStream((InputStream) source, options);
    }

    public DecodeResult decodeStream(@NonNull InputStream source, int width, int height, DecodeOptions options) throws IOException {
        byte[] data = readStreamBytes(source);
        if (data == null) {
            return null;
        }

        // The ByteBuffer wraps the array without copying; width, height and options pass through
        // unchanged.
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        return bufferDecoder.decode(byteBuffer, width, height, options);
    }

    public boolean isGifStream(InputStream source, DecodeOptions options) throws IOException {
        // The option is checked first, so no header is read when animation is disabled; otherwise
        // the parser list, stream and array pool go to aux.f.
        return !((Boolean) options.get(GifDecodeOptions.DISABLE_ANIMATION))
                && com.bumptech.glide.load.aux.f(
                decode, source, arrayPool) == ImageHeaderParser.ImageType.GIF;
    }
}
