/*
 * Base map fragment that requests the map when resumed, keeps it, and configures it once it is
 * ready; the move and zoom helpers act on the kept map. Until onMapReady runs, getMap returns null
 * and the camera helpers do nothing.
 */
package com.belmerix.weather.lib.activity.map

import android.location.Location
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import app.core.DimenUtil

abstract class HubSupportMapFragment : SupportMapFragment(), OnMapReadyCallback {

    private var map: GoogleMap? = null

    override fun onMapReady(googleMap: GoogleMap) {

        map = googleMap

        // Top padding equals the theme's action bar height, or 48dp converted to pixels if the
        // attribute is absent, so map content sits below the bar; the typed array is recycled once
        // read.
        val attrs = requireActivity().obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
        val actionbarSize = attrs.getDimensionPixelSize(0, DimenUtil.dpToPx(48))
        attrs.recycle()
        googleMap.setPadding(0, actionbarSize, 0, 0)

        googleMap.uiSettings.isZoomControlsEnabled = false

        googleMap.uiSettings.isMapToolbarEnabled = false

        googleMap.isTrafficEnabled = false

        googleMap.isIndoorEnabled = false
    }

    override fun onResume() {
        super.onResume()
        // Requests the map only while none is held, so later resumes reuse the one already kept.
        if (map == null) {
            getMapAsync(this)
        }
    }

    fun getMap() = map

    fun moveToLocation(location: Location) {
        // Animates to a fixed zoom of 9, centered on the given location.
        map?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), 9f))
    }

    fun zoomIn() {
        map?.run {
            // Keeps the current target and steps the zoom by one, e.g. from 9 to 10; zoomOut
            // mirrors this, going from 9 to 8.
            animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    cameraPosition.target,
                    cameraPosition.zoom + 1
                )
            )
        }
    }

    fun zoomOut() {
        map?.run {
            animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    cameraPosition.target,
                    cameraPosition.zoom - 1
                )
            )
        }
    }
}
