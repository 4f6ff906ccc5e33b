/*
 * Provides a base map fragment that requests the GoogleMap on each resume until one arrives. When
 * the map is ready, it stores it in map and turns off zoom buttons, the map toolbar, traffic and
 * indoor layers. After the view is created, it moves the watermark view to the top start corner.
 * The zoom helpers do nothing until map is set, and a subclass overriding onMapReady must call
 * super or map stays null.
 */
package com.belmerix.weather.lib.activity.map

import android.location.Location
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

abstract class BaseSupportMapFragment : SupportMapFragment(), OnMapReadyCallback {
    /**
     * Only this class can set this value, and onMapReady is the only place it does so.
     */
    var map: GoogleMap? = null
        private set

    override fun onMapReady(map: GoogleMap) {
        this.map = map
        map.uiSettings.isZoomControlsEnabled = false
        map.uiSettings.isMapToolbarEnabled = false
        map.isTrafficEnabled = false
        map.isIndoorEnabled = false
    }

    override fun onResume() {
        super.onResume()
        // Once a map is held, later resumes skip the request. Before the first callback arrives,
        // every resume asks again.
        if (map == null) {
            getMapAsync(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Moves the Google watermark to the top start corner
        val watermark: View? = view.findViewWithTag("GoogleWatermark")
        if (watermark != null) {
            val layoutParams: ViewGroup.LayoutParams? = watermark.getLayoutParams()
            // Only RelativeLayout parameters accept these rules; any other parameter type leaves
            // the watermark where it is.
            if (layoutParams is RelativeLayout.LayoutParams) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
                // Setting 0 clears the end and bottom rules so they cannot pull against the new
                // start and top ones.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, 0)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0)
                // Setting the same object again makes the view request a new layout with the
                // changed rules.
                watermark.setLayoutParams(layoutParams)
            }
        }
    }

    /**
     * This always moves to zoom 9, whatever the current zoom is, and animates the move.
     */
    fun zoomToLocation(location: Location) {
        if (map != null) {
            map!!.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(location.getLatitude(), location.getLongitude()),
                    9f
                )
            )
        }
    }

    fun zoomIn() {
        if (map != null) {
            // The target stays the same and only the zoom changes; for example, zoom 9.0 becomes
            // 10.0.
            val cameraPosition: CameraPosition = map!!.getCameraPosition()
            map!!.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    cameraPosition.target,
                    cameraPosition.zoom + 1
                )
            )
        }
    }

    fun zoomOut() {
        if (map != null) {
            // For example, zoom 9.0 becomes 8.0 around the same target.
            val cameraPosition: CameraPosition = map!!.getCameraPosition()
            map!!.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    cameraPosition.target,
                    cameraPosition.zoom - 1
                )
            )
        }
    }
}
