/*
 * Declares the Retrofit endpoints of a city geolocation server: reverse geocoding of a coordinate,
 * prefix autocomplete of city names, and locating the caller by IP address. Each returns an RxJava
 * Single of LocationResult values parsed by Gson.
 */
package com.belmerix.launcher3.geolocation;

import android.content.Context;

import com.home.weather.radar.R;

import java.util.List;

import io.reactivex.Single;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LocationApi {
    /**
     * The relative paths resolve against the base URL, which Retrofit requires to end with a
     * slash.
     */
    @GET("geocoding/v1/cities")
    Single<List<LocationResult>> geocode(@Query("latitude") double latitude, @Query("longitude") double longitude);

    @GET("autocomplete/v1/cities")
    Single<List<LocationResult>> autocomplete(@Query("prefix") String query, @Query("limit") int limit);

    @GET("geolocation/v1/iplocate")
    Single<LocationResult> iplocate();

    /** The client of the geolocation server, whose address is the string resource api_base_url. */
    static LocationApi get(Context context) {
        // A new Retrofit instance with a default HTTP client is built on every call;
        // LocationService builds its own client from a different base-URL resource.
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.api_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(LocationApi.class);
    }
}
