/*
 * Shows one storm on a Google map. The factory packs the storm object and map options into the
 * fragment arguments. Once the map is ready, the fragment reads the storm back and draws four
 * things: its error cone as a translucent red polygon, its past track as a white line, one marker
 * per forecast point, and a marker for its current position. Markers use category icons and a
 * custom info window that shows each marker's title and snippet.
 */
package com.belmerix.weather.lib.activity.map

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.belmerix.launcher3.util.MapArgsBuilder
import com.belmerix.weather.api.model.HurricaneResponse
import com.belmerix.spoco.Drawables
import shared.LayoutIds as Layouts
import shared.StringIds as Strings
import shared.ViewIds as Ids
import timber.log.Timber
import java.util.Date

class StormMapFragment : HubSupportMapFragment() {

    /**
     * Builds the multi-line marker snippet. A null or unknown type code still yields "Type: " with
     * an empty label. The movement line needs both direction and speed. For example, "NW" and 12.0
     * give "Movement: NW @ 12.0 MPH", since Doubles print with a decimal part.
     */
    private fun formatStormInfo(type: String?, direction: String?, windSpeed: Double?, maxWind: Double?): String {
        var info = "Type: ${when (type) {
            "LO" -> getString(Strings.low_pressure_system)
            "TD" -> getString(Strings.tropical_depression)
            "TS" -> getString(Strings.tropical_storm)
            "TY" -> getString(Strings.typhoon)
            "STY" -> getString(Strings.super_typhoon)
            "H1" -> getString(Strings.cat_1_hurricane)
            "H2" -> getString(Strings.cat_2_hurricane)
            "H3" -> getString(Strings.cat_3_hurricane)
            "H4" -> getString(Strings.cat_4_hurricane)
            "H5" -> getString(Strings.cat_5_hurricane)
            else -> ""
        }}"
        if (direction != null && windSpeed != null) {
            info += "\nMovement: ${direction} @ ${windSpeed} MPH"
        }
        if (maxWind != null) {
            info += "\nMax. Wind: ${maxWind} MPH"
        }
        return info
    }

    /**
     * LO shares the TD icon and STY shares the TY icon. Null or unknown codes fall back to the
     * tropical storm icon.
     */
    private fun getCategoryIcon(type: String?): BitmapDescriptor {
        val drawable = when (type) {
            "LO" -> Drawables.cat_td
            "TD" -> Drawables.cat_td
            "TS" -> Drawables.cat_ts
            "H1" -> Drawables.cat_1
            "H2" -> Drawables.cat_2
            "H3" -> Drawables.cat_3
            "H4" -> Drawables.cat_4
            "H5" -> Drawables.cat_5
            "TY" -> Drawables.cat_ty
            "STY" -> Drawables.cat_ty
            else -> Drawables.cat_ts
        }
        // The cast fails with ClassCastException if the resource is not a BitmapDrawable; the try
        // block in onMapReady catches it there. The bitmap is forced to 100x100 pixels whatever
        // its aspect ratio, without filtering.
        val bitmap: Bitmap = (ResourcesCompat.getDrawable(resources, drawable, null) as BitmapDrawable).bitmap
        return BitmapDescriptorFactory.fromBitmap(
            Bitmap.createScaledBitmap(bitmap, 100, 100, false)
        )
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false so it can be added to the parent's view below. If that
        // view is not a ViewGroup, this layout is dropped.
        val migrationView = layoutInflater.inflate(Layouts.fragment_google_map, container, false)
        val view = super.onCreateView(layoutInflater, container, savedInstanceState)
        if (view is ViewGroup) {
            view.addView(migrationView)
        }
        return view
    }

    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)
        try {
            googleMap.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
                override fun getInfoContents(marker: Marker): View? {
                    return null
                }

                // Returning a view here replaces the whole default info window, so getInfoContents
                // is not consulted. The !! calls throw if the layout lacks the title or snippet
                // ids.
                override fun getInfoWindow(marker: Marker): View? {
                    val info = View.inflate(requireActivity(), Layouts.custom_info_window, null)
                    val title = info.findViewById<TextView>(Ids.title)
                    title!!.text = marker.title
                    val snippet = info.findViewById<TextView>(Ids.snippet)
                    snippet!!.text = marker.snippet
                    return info
                }
            })

            // Get data
            val data = arguments?.getSerializable(STORM_DATA) as HurricaneResponse.Hurricane? ?: return

            // Draw boundaries of possible path
            val polygonOptions = PolygonOptions().fillColor(0x7FFF0000)
            // Only the first ring of the cone is used. Each point is stored as [longitude,
            // latitude], so the indices are swapped to build a LatLng.
            data.errorCones?.coordinates?.getOrNull(0)?.forEach {
                polygonOptions.add(LatLng(it[1], it[0]))
            }
            // Skips the polygon when the cone is missing or empty.
            if (polygonOptions.points.isNotEmpty()) googleMap.addPolygon(polygonOptions)

            // Draw tracked path
            val trackedPath = PolylineOptions().color(Color.WHITE)
            // Track entries with no location are dropped, and points missing latitude or longitude
            // are skipped.
            data.track?.mapNotNull { it.loc }?.forEach {
                if (it.lat != null && it.long != null) {
                    trackedPath.add(LatLng(it.lat!!, it.long!!))
                }
            }

            // The polyline is added even when it has no points.
            googleMap.addPolyline(trackedPath)

            // Draw predicted path
            data.forecast?.forEach { forecastData ->
                val loc = forecastData.loc ?: return@forEach
                if (loc.lat != null && loc.long != null) {
                    // Forecast points without a timestamp get no marker. The timestamp is in
                    // seconds, so 1700000000 becomes 1700000000000 ms for Date, whose default
                    // toString becomes the title.
                    val milli = forecastData.timestamp?.toLong() ?: return@forEach
                    googleMap.addMarker(
                        MarkerOptions()
                            .position(LatLng(loc.lat!!, loc.long!!))
                            .icon(getCategoryIcon(forecastData.details?.stormCat))
                            .anchor(.5f, .5f)
                            .title("${Date(milli * 1000)}")
                            .snippet(formatStormInfo(forecastData.details?.stormCat, forecastData.details?.movement?.direction, forecastData.details?.movement?.speedMPH, forecastData.details?.windSpeedMPH))
                    )
                }
            }

            // Draw current conditions
            val currentPos = data.currentPosition
            // Returns before drawing the current-position marker if its latitude or longitude is
            // missing. The shapes and markers already added stay on the map.
            if (currentPos?.loc?.lat == null || currentPos.loc?.long == null) return
            val currentMarker = googleMap.addMarker(
                MarkerOptions()
                    .position(LatLng(currentPos.loc?.lat!!, currentPos.loc!!.long!!))
                    .icon(getCategoryIcon(currentPos.details?.stormCat))
                    .anchor(.5f, .5f)
                    .title(if (data.isActive) getString(Strings.current_conditions) else getString(Strings.last_conditions))
                    .snippet(formatStormInfo(currentPos.details?.stormCat, currentPos.details?.movement?.direction, currentPos.details?.movement?.speedMPH, currentPos.details?.windSpeedMPH))
            )
            // Opens this marker's info window at once, so the current conditions show without a
            // tap.
            currentMarker?.showInfoWindow()
        }
        catch (e: Exception) { Timber.e(e) }
    }

    companion object Factory {
        private const val STORM_DATA = "storm_data"

        /**
         * Starts the camera at the given point at zoom 4 on a hybrid map, with all gestures and
         * zoom controls on.
         */
        fun newInstance(latitude: Double, longitude: Double, data: HurricaneResponse.Hurricane): StormMapFragment {
            val fragment = StormMapFragment()
            val options = GoogleMapOptions()
                .camera(CameraPosition.fromLatLngZoom(LatLng(latitude, longitude), 4.0f))
                .mapType(GoogleMap.MAP_TYPE_HYBRID)
                .compassEnabled(true)
                .rotateGesturesEnabled(true)
                .scrollGesturesEnabled(true)
                .tiltGesturesEnabled(true)
                .zoomControlsEnabled(true)
                .zoomGesturesEnabled(true)

            // The storm is stored as a Serializable under STORM_DATA, which onMapReady reads back.
            // The options go under "MapOptions" next to the raw coordinates.
            fragment.arguments = MapArgsBuilder()
                .putDouble("latitude", latitude)
                .putDouble("longitude", longitude)
                .putSerializable(STORM_DATA, data)
                .putParcelable("MapOptions", options)
                .build()
            return fragment
        }
    }
}
