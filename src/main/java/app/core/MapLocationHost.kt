package app.core

import com.belmerix.launcher3.location.LocationManager
import com.google.android.gms.maps.model.LatLng

/**
 * The maps screen as its map fragments see it: the place it opened on and the device's position.
 */
interface MapLocationHost {
    val locationManager: LocationManager
    var location: LatLng
}
