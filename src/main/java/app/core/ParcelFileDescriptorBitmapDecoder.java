/*
 * Adapts a Glide downsampler to decode bitmaps from parcel file descriptors. handles checks each
 * descriptor first against a manufacturer-specific size limit and then against the downsampler's
 * own support test. decode forwards the descriptor, the two int arguments and the options to the
 * downsampler unchanged.
 */
package app.core;

import android.os.Build;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.resource.bitmap.Downsampler;

import java.io.IOException;

public final class ParcelFileDescriptorBitmapDecoder implements ResourceDecoder {
    private final Downsampler bitmapDecoder;

    public ParcelFileDescriptorBitmapDecoder(Downsampler downsampler) {
        this.bitmapDecoder = downsampler;
    }

    // On Huawei and Honor devices, descriptors larger than 512 MiB are not decoded.
    private boolean isWithinSizeLimit(ParcelFileDescriptor parcelFileDescriptor) {
        if (!"HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) && !"HONOR".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }
        // Devices from other manufacturers skip this check. On the listed ones, a 600,000,000-byte
        // file exceeds the limit and handles returns false, while a stat size of -1, which is
        // returned for descriptors that are not regular files, passes.
        if (parcelFileDescriptor.getStatSize() > 536870912) {
            return false;
        }
        return true;
    }

    @Override
    public DecodeResult decode(Object obj, int i, int i2, DecodeOptions decodeOptions) throws IOException {
        return decodeFileDescriptor((ParcelFileDescriptor) obj, i, i2, decodeOptions);
    }

    @Override
    public boolean handles(Object obj, DecodeOptions decodeOptions) {
        return canDecodeFile((ParcelFileDescriptor) obj, decodeOptions);
    }

    public DecodeResult decodeFileDescriptor(ParcelFileDescriptor parcelFileDescriptor, int i, int i2, DecodeOptions decodeOptions) throws IOException {
        return this.bitmapDecoder.decode(parcelFileDescriptor, i, i2, decodeOptions);
    }

    public boolean canDecodeFile(ParcelFileDescriptor parcelFileDescriptor, DecodeOptions decodeOptions) {
        return isWithinSizeLimit(parcelFileDescriptor) && this.bitmapDecoder.handles(parcelFileDescriptor);
    }
}
