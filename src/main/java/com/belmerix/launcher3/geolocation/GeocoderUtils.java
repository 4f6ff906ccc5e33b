/*
 * Turns a coordinate into a single Address using the platform Geocoder, which is created on first
 * use and reused across calls. A missing Geocoder, an empty result or any thrown exception all
 * yield null instead of propagating.
 */
package com.belmerix.launcher3.geolocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class GeocoderUtils {

    private static Geocoder mGeocoder;

    private GeocoderUtils() {}

    @Nullable
    public static Address getAddress(Context context, double latitude, double longitude) {
        try {
            Geocoder geocoder = getGeocoder(context);
            if (geocoder != null) {
                // Asks for at most one match; the lookup is synchronous and may block, so calls
                // belong off the main thread.
                List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                if (addresses != null && addresses.size() > 0) {
                    return addresses.get(0);
                }
            }
        } catch (Exception e) {
            Timber.d("getAddress: error getting address for location, %s", e.getMessage());
        }
        return null;
    }

    @Nullable
    private static Geocoder getGeocoder(Context context) {
        // isPresent is false on devices without a geocoding service, in which case null is
        // returned every time; the cached instance keeps the first caller's context.
        if (mGeocoder == null && Geocoder.isPresent()) {
            mGeocoder = new Geocoder(context, Locale.getDefault());
        }
        return mGeocoder;
    }
}
