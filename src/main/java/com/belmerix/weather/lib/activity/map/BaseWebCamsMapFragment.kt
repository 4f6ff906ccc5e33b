package com.belmerix.weather.lib.activity.map

import android.content.Intent
import android.location.Location
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.activity.cam.WebCamPlayerActivity
import com.belmerix.weather.lib.activity.cam.WebCamsViewModel
import com.belmerix.weather.lib.activity.cam.model.WebCamsResponse
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

/**
 * A map that, while its webcam overlay is visible, shows a marker for each webcam in the visible region
 * (the webcams server's box query, reloaded when the camera comes to rest). A marker's info window opens the
 * webcam's player, or its page when it has no player.
 */
abstract class BaseWebCamsMapFragment : HubSupportMapFragment() {

    private val webCamsViewModel: WebCamsViewModel by viewModels()

    /** Markers keyed by webcam (equal by id), so a reload adds only new ones. */
    private val markers = HashMap<WebCamsResponse.WebCam, Marker>()

    private var overlayVisible = true

    val mapOrNull: GoogleMap?
        get() = getMap()

    fun isOverlayVisible() = overlayVisible

    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)
        googleMap.setOnInfoWindowClickListener { marker -> (marker.tag as? WebCamsResponse.WebCam)?.let { open(it) } }
        googleMap.setOnCameraIdleListener { if (overlayVisible) loadCams() }
    }

    /** Shows or hides the webcam markers. */
    fun toggleOverlay() {
        overlayVisible = !overlayVisible
        if (overlayVisible) {
            loadCams()
        } else {
            markers.values.forEach { it.remove() }
            markers.clear()
        }
    }

    fun refreshCams() {
        loadCams()
    }

    /** The app's system settings page, where the location permission the location button needs is granted. */
    fun openSettings() {
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null)))
    }

    fun setLocation(location: Location) {
        moveToLocation(location)
    }

    /** Loads the webcams of the visible region; markers of webcams no longer in it are dropped. */
    fun loadCams() {
        val map = mapOrNull ?: return
        val bounds = map.projection.visibleRegion.latLngBounds
        val zoom = map.cameraPosition.zoom
        webCamsViewModel.getBboxWebCams(
            bounds.northeast.latitude, bounds.northeast.longitude,
            bounds.southwest.latitude, bounds.southwest.longitude,
            if (zoom >= 8) minOf(zoom, map.maxZoomLevel) else zoom
        ).observe(this) { response ->
            // only a failed request is told; an area without webcams just has no markers
            if (!response.isSuccessful()) {
                Toast.makeText(requireActivity(), R.string.web_cams_unavailable, Toast.LENGTH_SHORT).show()
                return@observe
            }
            if (!overlayVisible) return@observe
            val webCams = response.getData()?.result?.webcams.orEmpty()
            for (webCam in webCams) {
                if (markers.containsKey(webCam)) continue
                val location = webCam.location ?: continue
                map.addMarker(MarkerOptions().position(LatLng(location.latitude, location.longitude)).title(webCam.title))
                    ?.let { marker ->
                        marker.tag = webCam
                        markers[webCam] = marker
                    }
            }
            markers.keys.filter { it !in webCams }.forEach { markers.remove(it)?.remove() }
        }
    }

    private fun open(webCam: WebCamsResponse.WebCam) {
        val player = webCam.player
        val embed = listOfNotNull(player?.live, player?.day, player?.month).firstOrNull { it.isAvailable }?.embed
        val page = webCam.url?.current?.mobile ?: ""
        if (!TextUtils.isEmpty(embed)) {
            WebCamPlayerActivity.start(requireActivity(), webCam.title, webCam.location?.city ?: "", page, embed!!)
        } else if (!TextUtils.isEmpty(page)) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(page)))
        }
    }
}
