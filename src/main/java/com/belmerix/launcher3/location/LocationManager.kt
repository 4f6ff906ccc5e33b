package com.belmerix.launcher3.location

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * The device's position as the platform last knew it, from the GPS or the network provider, the newer of
 * the two. Callers hold the location permission.
 */
class LocationManager @Inject constructor(@ApplicationContext private val context: Context) {

    @SuppressLint("MissingPermission")
    fun getLastKnownLocation(): LatLng? {
        val platform = context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
        return platform.getProviders(true)
            .mapNotNull { platform.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
            ?.let { LatLng(it.latitude, it.longitude) }
    }
}
