package com.belmerix.launcher3.geolocation;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

interface LocationApi {
    @GET("geocoding/v1/cities")
    Single<List<LocationResult>> geocode(@Query("latitude") double latitude, @Query("longitude") double longitude);

    @GET("autocomplete/v1/cities")
    Single<List<LocationResult>> autocomplete(@Query("prefix") String query, @Query("limit") int limit);

    /**
     * This call takes no parameters. LocationService uses it as its last fallback when it has no
     * device location.
     */
    @GET("geolocation/v1/iplocate")
    Single<LocationResult> iplocate();
}
