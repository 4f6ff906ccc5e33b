// Stand-in for ReactiveLocationProvider of pl.charmas.android:android-reactive-location2, which no
// registry here serves: device locations as Rx streams, read from the platform LocationManager.
package pl.charmas.android.reactivelocation2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

import io.reactivex.Observable;

public class ReactiveLocationProvider {
    private final LocationManager locationManager;

    public ReactiveLocationProvider(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest last-known fix of the enabled providers; completes empty when there is none. */
    @SuppressLint("MissingPermission")
    public Observable<Location> getLastKnownLocation() {
        return Observable.defer(() -> {
            Location best = null;
            // Reads the enabled platform providers, where the library asks the fused provider of
            // Play services.
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            return best != null ? Observable.just(best) : Observable.<Location>empty();
        });
    }

    /** Fixes from the enabled providers as they come, up to the request's number of updates. */
    @SuppressLint("MissingPermission")
    public Observable<Location> getUpdatedLocation(LocationRequest request) {
        return Observable.<Location>create(emitter -> {
            LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    emitter.onNext(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            if (locationManager.getProviders(true).isEmpty()) {
                emitter.onError(new IllegalStateException("no location provider enabled"));
                return;
            }
            for (String provider : locationManager.getProviders(true)) {
                // Only the request's interval and update count are used; its priority, fastest
                // interval and displacement are ignored, unlike the library, which hands the whole
                // request to the fused provider.
                locationManager.requestLocationUpdates(provider, request.getInterval(), 0f, listener, Looper.getMainLooper());
            }
            emitter.setCancellable(() -> locationManager.removeUpdates(listener));
        }).take(request.getNumUpdates());
    }
}
