/*
 * Draws one storm on a Google map. newInstance stores the storm, a starting camera and map options
 * in the fragment arguments. onMapReady reads the storm back and adds an error-cone polygon, a
 * past-track polyline, forecast markers and a current-position marker. Cone, track and current
 * points also go into one LatLngBounds builder, so the camera fits them at the end. describeStorm
 * supplies marker snippets and getStormIcon their icons; any failure while drawing is logged
 * instead of thrown.
 */
package com.belmerix.weather.lib.activity.storms

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.os.bundleOf
import app.core.DimenUtil
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.belmerix.weather.api.model.HurricaneResponse
import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.activity.map.BaseSupportMapFragment
import com.belmerix.weather.lib.util.WeatherWidgetUtils
import java.text.DateFormat
import java.util.Date
import timber.log.Timber

class WeatherStormMapFragment : BaseSupportMapFragment() {

    /**
     * Short date and time for the device locale, used only for forecast marker titles.
     */
    private val dateFormat = DateFormat.getDateTimeInstance(
        DateFormat.SHORT, DateFormat.SHORT
    )

    /**
     * The Type line is always written; Movement needs both direction and movement, and Max Wind
     * needs maxWinds. For example, direction "NW", movement 12.0 and maxWinds null give two lines
     * ending in "Movement: NW @ 12.0 MPH", since a Double prints with its decimal.
     */
    private fun describeStorm(
        category: String?, direction: String?, movement: Double?, maxWinds: Double?
    ): String = StringBuilder().apply {
        append("Type: ${getString(WeatherWidgetUtils.getStormLabelRes(category))}")
        if (direction != null && movement != null) {
            append('\n')
            append("Movement: $direction @ $movement MPH")
        }
        if (maxWinds != null) {
            append('\n')
            append("Max Wind: $maxWinds MPH")
        }
    }.toString()

    /**
     * Rasterizes the drawable for the storm type at 100 by 100 px. If getDrawable returns null,
     * the !! throws, and the catch in onMapReady logs it.
     */
    private fun getStormIcon(type:String?): BitmapDescriptor {
        val icon = ContextCompat.getDrawable(requireActivity(), WeatherWidgetUtils.getStormIconRes(type))!!
        return BitmapDescriptorFactory.fromBitmap(icon.toBitmap(100, 100))
    }

    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)

        try {
            // getInfoWindow returns a full custom view, so markers show the inflated layout
            // holding their title and snippet.
            googleMap.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
                override fun getInfoWindow(marker: Marker): View = View
                    .inflate(requireActivity(), R.layout.G, null).apply {
                        findViewById<TextView>(R.id.N1)!!.text = marker.title
                        findViewById<TextView>(R.id.x1)!!.text = marker.snippet
                    }

                override fun getInfoContents(marker: Marker): View? = null
            })

            arguments?.getSerializable("storm")?.let {
                // A stored object of another type throws ClassCastException here, which the outer
                // catch logs.
                val storm = it as HurricaneResponse.Hurricane

                val bounds = LatLngBounds.builder()

                val cone = PolygonOptions()
                    .strokeColor(0x33FFFFFF)
                    .fillColor(0x33FF0000)

                // cone points are stored as [longitude, latitude]
                storm.errorCones?.coordinates?.let { it.getOrNull(0)?.let {
                    // Only the first coordinate ring is drawn. Each pair is swapped into
                    // LatLng(latitude, longitude) and added to the bounds.
                    it.forEach { cone.add(LatLng(it[1], it[0]).also { bounds.include(it) }) }
                } }

                // With no cone data the polygon is skipped rather than added empty.
                if (cone.points.size > 0) googleMap.addPolygon(cone)

                val track = PolylineOptions().color(0x33FFFFFF)

                // A track point missing latitude or longitude is left out, and the polyline joins
                // its neighbours directly.
                storm.track?.forEach { it.loc?.let { loc ->
                    if (loc.lat != null && loc.long != null) {
                        track.add(LatLng(loc.lat!!, loc.long!!).also { bounds.include(it) })
                    }
                } }

                if (track.points.size > 0) googleMap.addPolyline(track)

                // A forecast marker needs latitude, longitude and a timestamp. These markers are
                // not added to the bounds, so the final camera fit may leave them off-screen.
                storm.forecast?.forEach { data ->
                    val lat = data.loc?.lat
                    val lng = data.loc?.long

                    if (lat != null && lng != null) {
                        data.timestamp?.let {
                            // The timestamp is taken as seconds and multiplied by 1000 for Date,
                            // which expects milliseconds, so 60 becomes 60000.
                            val ts = it.toLong()
                            googleMap.addMarker(
                                MarkerOptions()
                                    .position(LatLng(lat, lng))
                                    .icon(getStormIcon(data.details?.stormCat))
                                    .anchor(0.5f, 0.5f)
                                    .title(dateFormat.format(Date(ts * 1000)))
                                    .snippet(describeStorm(data.details?.stormCat,
                                        data.details?.movement?.direction,
                                        data.details?.movement?.speedMPH,
                                        data.details?.windSpeedMPH))
                            )
                        }
                    }
                }

                // The current position joins the bounds and gets a marker whose title depends on
                // isActive. showInfoWindow opens its window as soon as it is drawn.
                if (storm.currentPosition?.loc?.lat != null &&
                    storm.currentPosition?.loc?.long != null) {
                    val lat = storm.currentPosition!!.loc!!.lat!!
                    val lng = storm.currentPosition!!.loc!!.long!!

                    bounds.include(LatLng(lat, lng))

                    googleMap.addMarker(
                        MarkerOptions()
                            .position(LatLng(lat, lng))
                            .icon(getStormIcon(storm.currentPosition?.details?.stormCat))
                            .anchor(0.5f, 0.5f)
                            .title(if (storm.isActive) getString(R.string.w) else
                                    getString(R.string.H))
                            .snippet(describeStorm(
                                storm.currentPosition?.details?.stormCat,
                                storm.currentPosition?.details?.movement?.direction,
                                storm.currentPosition?.details?.movement?.speedMPH,
                                storm.currentPosition?.details?.windSpeedMPH,
                            ))
                    )?.showInfoWindow()
                }

                // build throws IllegalStateException when no point was included. null then means
                // the camera stays where the newInstance options placed it.
                val built = try { bounds.build() } catch (e: IllegalStateException) { null }
                if (built != null) {
                    // Keeps 24 dp of padding, converted to pixels, between the fitted points and
                    // the map edges.
                    val update = CameraUpdateFactory.newLatLngBounds(built, DimenUtil.dpToPx(24))
                    try {
                        googleMap.animateCamera(update)
                    } catch (e: IllegalStateException) {
                        // The map has not been laid out yet, so the move waits until it has loaded.
                        googleMap.setOnMapLoadedCallback { googleMap.animateCamera(update) }
                    }
                }

            }
        } catch (e: Throwable) {
            // Catching Throwable keeps a bad storm record from crashing the screen; whatever was
            // drawn before the failure stays on the map.
            Timber.e(e, "Failed to draw storm map")
        }
    }

    companion object {

        /**
         * Without a current position, fixed fallback coordinates centre the initial zoom-8 hybrid
         * camera. Because onMapReady reads "storm" back with getSerializable, the Hurricane must
         * be Serializable.
         */
        fun newInstance(storm: HurricaneResponse.Hurricane): WeatherStormMapFragment {
            return WeatherStormMapFragment().also {
                val latitude = storm.currentPosition?.loc?.lat ?: 40.774672
                val longitude = storm.currentPosition?.loc?.long ?: -73.973019

                it.arguments = bundleOf(
                    "latitude" to latitude,
                    "longitude" to longitude,
                    "storm" to storm,
                    "MapOptions" to GoogleMapOptions()
                        .camera(
                            CameraPosition.fromLatLngZoom(LatLng(latitude, longitude), 8f)
                        )
                        .mapType(GoogleMap.MAP_TYPE_HYBRID)
                        .compassEnabled(true)
                        .rotateGesturesEnabled(true)
                        .scrollGesturesEnabled(true)
                        .tiltGesturesEnabled(true)
                        .zoomControlsEnabled(true)
                        .zoomGesturesEnabled(true)
                )
            }
        }

    }
}
