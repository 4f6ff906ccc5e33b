package com.belmerix.launcher3.geolocation;

import java.util.List;

import lib.HttpGet;
import lib.QueryParam;
import lib.SingleResult;

interface LocationApi {
    @HttpGet("geocoding/v1/cities")
    SingleResult<List<LocationResult>> geocode(@QueryParam("latitude") double latitude, @QueryParam("longitude") double longitude);

    @HttpGet("autocomplete/v1/cities")
    SingleResult<List<LocationResult>> autocomplete(@QueryParam("prefix") String query, @QueryParam("limit") int limit);

    /**
     * This call takes no parameters. LocationService uses it as its last fallback when it has no
     * device location.
     */
    @HttpGet("geolocation/v1/iplocate")
    SingleResult<LocationResult> iplocate();
}
