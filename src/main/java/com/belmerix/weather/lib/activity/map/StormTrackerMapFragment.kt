/*
 * Puts this year's storms on the map once it is ready. The fetch runs on the IO dispatcher inside
 * lifecycleScope, and the markers are then added back on the main thread. The Hilt base class
 * injects weatherApis, and onMapReady uses it.
 */
package com.belmerix.weather.lib.activity.map

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import com.belmerix.weather.api.WeatherApis
import com.belmerix.weather.lib.util.WeatherWidgetUtils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The storm tracker map: a marker with its category's icon at the current position of each active storm of
 * this season, from the hurricane server.
 */
@AndroidEntryPoint(BaseSupportMapFragment::class)
class StormTrackerMapFragment : Hilt_StormTrackerMapFragment() {

    @Inject
    lateinit var weatherApis: WeatherApis

    override fun onMapReady(map: GoogleMap) {
        super.onMapReady(map)
        lifecycleScope.launch {
            // runCatching turns any thrown error into null, and Retrofit's body() is null for an
            // unsuccessful response, so a failed fetch adds no markers and throws nothing.
            val storms = withContext(Dispatchers.IO) {
                runCatching {
                    // The year comes from the device calendar in its default time zone.
                    weatherApis.getHurricaneInfo(true, Calendar.getInstance().get(Calendar.YEAR)).body()?.hurricanes
                }.getOrNull()
            }
            // A storm is skipped when it has no current position or when its latitude or longitude
            // is null. Each skip is a return@forEach, so the loop goes on with the next storm.
            storms?.forEach { storm ->
                val loc = storm.currentPosition?.loc ?: return@forEach
                val category = storm.currentPosition?.details?.stormCat
                val icon = ContextCompat.getDrawable(requireActivity(), WeatherWidgetUtils.getStormIconRes(category))!!
                // The icon is drawn into a 100 by 100 pixel bitmap. The anchor (0.5, 0.5) puts the
                // icon's centre on the storm position, not its bottom edge. The title is the
                // category label shown when the marker is tapped.
                map.addMarker(
                    MarkerOptions()
                        .position(LatLng(loc.lat ?: return@forEach, loc.long ?: return@forEach))
                        .icon(BitmapDescriptorFactory.fromBitmap(icon.toBitmap(100, 100)))
                        .anchor(0.5f, 0.5f)
                        .title(getString(WeatherWidgetUtils.getStormLabelRes(category)))
                )
            }
        }
    }

    companion object {
        fun newInstance() = StormTrackerMapFragment()
    }
}
