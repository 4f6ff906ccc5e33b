/*
 * Supplies the current location either as coordinates or as a geocoded city, through a LocationApi
 * built once over the app's shared HTTP client. getLocationResultObservable picks the
 * device-location path when fine-location permission is granted and the IP-located path otherwise.
 * Both paths turn the coordinates into the first city from the geocoding endpoint. The remaining
 * methods pass calls straight through or turn Singles into Observables.
 */
package com.belmerix.launcher3.geolocation;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.annotation.RequiresPermission;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationRequest;
import com.belmerix.launcher3.LauncherAppHolder;
import com.home.weather.radar.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import pl.charmas.android.reactivelocation2.ReactiveLocationProvider;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class LocationService {
    private static LocationService sInstance;
    private final LocationApi mLocationApi;

    private LocationService() {
        Retrofit.Builder retrofit = new Retrofit.Builder();
        // The geolocation server's address is the string resource geo_api_base_url.
        retrofit.baseUrl(LauncherAppHolder.getInstance().getString(R.string.geo_api_base_url));
        retrofit.client(LauncherAppHolder.getInstance().getHttpClient());
        retrofit.addConverterFactory(GsonConverterFactory.create());
        retrofit.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        mLocationApi = retrofit.build().create(LocationApi.class);
    }

    /**
     * Creates the instance on the first call and returns that same instance afterward.
     */
    public static LocationService getInstance() {
        if (sInstance == null) {
            sInstance = new LocationService();
        }
        return sInstance;
    }

    public Single<List<LocationResult>> getAutocomplete(String query, int limit) {
        return mLocationApi.autocomplete(query, limit);
    }

    public Single<List<LocationResult>> getGeocoding(double latitude, double longitude) {
        return mLocationApi.geocode(latitude, longitude);
    }

    public Observable<List<LocationResult>> getGeocodingObservable(double latitude, double longitude) {
        return getGeocoding(latitude, longitude).toObservable();
    }

    public Single<LocationResult> getGeolocation() {
        return mLocationApi.iplocate();
    }

    public Observable<LocationResult> getGeolocationObservable() {
        return getGeolocation().toObservable();
    }

    /**
     * The 15-second timeout is shorter than the request's 30-second expiration, so a slow fix is
     * abandoned and the IP path takes over; a new location provider is created on each call.
     */
    @RequiresPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    public Observable<Location> getLocationObservable() {
        ReactiveLocationProvider client = new ReactiveLocationProvider(LauncherAppHolder.getInstance());
        // Asks for a single fix, lets the provider batch for at most 3 seconds, and lets the
        // request lapse after 30 seconds if nothing arrives.
        LocationRequest request = new LocationRequest()
                .setNumUpdates(1)
                .setMaxWaitTime(TimeUnit.SECONDS.toMillis(3))
                .setExpirationDuration(TimeUnit.SECONDS.toMillis(30));
        // fall back to the last known location, then to the IP-based location
        return client.getUpdatedLocation(request).onErrorResumeNext(client.getLastKnownLocation())
                .observeOn(Schedulers.io())
                .timeout(15, TimeUnit.SECONDS)
                .onErrorResumeNext(getGeolocationObservable().flatMap(result -> {
                    // The IP fallback builds a Location with provider name geolocation and only
                    // latitude and longitude set; accuracy, time and altitude stay unset.
                    Location geoLocation = new Location("geolocation");
                    geoLocation.setLatitude(result.latitude);
                    geoLocation.setLongitude(result.longitude);
                    return Observable.just(geoLocation);
                }));
    }

    public Observable<LocationResult> getLocationResultObservable() {
        // Without fine-location permission the device is never queried. On both paths element 0 of
        // the geocoding list is taken, so an empty list ends the stream with an error rather than
        // an empty emission.
        if (ContextCompat.checkSelfPermission(LauncherAppHolder.getInstance(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return getGeolocationObservable()
                    .flatMap(result -> getGeocodingObservable(result.latitude, result.longitude))
                    .flatMap(results -> Observable.just(results.get(0)));
        } else {
            return getLocationObservable()
                    .flatMap(location -> getGeocodingObservable(location.getLatitude(),
                            location.getLongitude()))
                    .flatMap(results -> Observable.just(results.get(0)));
        }
    }

}
