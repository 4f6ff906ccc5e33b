package com.belmerix.launcher3.geolocation;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.annotation.RequiresPermission;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationRequest;
import com.belmerix.launcher3.LauncherAppHolder;

import java.util.List;
import java.util.concurrent.TimeUnit;

import lib.ConverterFactories;
import lib.IoSchedulers;
import lib.SingleResult;
import lib.Task;

import pl.charmas.android.reactivelocation2.ReactiveLocationProvider;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class LocationService {
    private static final String BASE_URL = "https://api.geo-service.example/";
    private static LocationService sInstance;
    private final LocationApi mLocationApi;

    private LocationService() {
        Retrofit.Builder retrofit = new Retrofit.Builder();
        retrofit.baseUrl(BASE_URL);
        retrofit.g(LauncherAppHolder.getInstance().getHttpClient());
        retrofit.b(ConverterFactories.create());
        retrofit.addCallAdapterFactory(RxJava2CallAdapterFactory.d());
        mLocationApi = retrofit.build().create(LocationApi.class);
    }

    /**
     * Lazily builds the single instance and its Retrofit-backed LocationApi on first use.
     */
    public static LocationService getInstance() {
        if (sInstance == null) {
            sInstance = new LocationService();
        }
        return sInstance;
    }

    public SingleResult<List<LocationResult>> getAutocomplete(String query, int limit) {
        return mLocationApi.autocomplete(query, limit);
    }

    public SingleResult<List<LocationResult>> getGeocoding(double latitude, double longitude) {
        return mLocationApi.geocode(latitude, longitude);
    }

    public Task<List<LocationResult>> getGeocodingObservable(double latitude, double longitude) {
        return getGeocoding(latitude, longitude).toTask();
    }

    public SingleResult<LocationResult> getGeolocation() {
        return mLocationApi.iplocate();
    }

    public Task<LocationResult> getGeolocationObservable() {
        return getGeolocation().toTask();
    }

    @RequiresPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    public Task<Location> getLocationObservable() {
        ReactiveLocationProvider client = new ReactiveLocationProvider(LauncherAppHolder.getInstance());
        LocationRequest request = new LocationRequest()
                .setNumUpdates(1)
                .setMaxWaitTime(TimeUnit.SECONDS.toMillis(3))
                .setExpirationDuration(TimeUnit.SECONDS.toMillis(30));
        // fall back to the last known location, then to the IP-based location
        return client.getUpdatedLocation(request).resumeOnError(client.getLastKnownLocation())
                .observeOn(IoSchedulers.io())
                .timeout(15, TimeUnit.SECONDS)
                .resumeOnError(getGeolocationObservable().flatMap(result -> {
                    // Only latitude and longitude are set here. The "geolocation" provider marks a
                    // fix that came from the IP lookup.
                    Location geoLocation = new Location("geolocation");
                    geoLocation.setLatitude(result.latitude);
                    geoLocation.setLongitude(result.longitude);
                    return Task.just(geoLocation);
                }));
    }

    /**
     * Without fine-location permission the device location is skipped entirely and the IP lookup
     * is used. Both branches take the first geocoding result, and get(0) throws on an empty list.
     */
    public Task<LocationResult> getLocationResultObservable() {
        if (ContextCompat.checkSelfPermission(LauncherAppHolder.getInstance(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return getGeolocationObservable()
                    .flatMap(result -> getGeocodingObservable(result.latitude, result.longitude))
                    .flatMap(results -> Task.just(results.get(0)));
        } else {
            return getLocationObservable()
                    .flatMap(location -> getGeocodingObservable(location.getLatitude(),
                            location.getLongitude()))
                    .flatMap(results -> Task.just(results.get(0)));
        }
    }

}
