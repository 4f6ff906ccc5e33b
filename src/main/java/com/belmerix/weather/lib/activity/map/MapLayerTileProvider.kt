package com.belmerix.weather.lib.activity.map

import com.google.android.gms.maps.model.UrlTileProvider
import com.belmerix.weather.lib.activity.map.WebCamsMapFragment.MapLayer
import java.net.MalformedURLException
import java.net.URL

class MapLayerTileProvider(
    private val layer: MapLayer
) : UrlTileProvider(256, 256) {

    private fun buildTileUrl(x: Int, y: Int, zoom: Int): String {
        // The enum's default toString is its name, so %s inserts the layer constant name. The path
        // order is layer, x, y, zoom.
        return String.format(
            "https://api.maptiles.example/v1/owm/maps/tile/%s/%d/%d/%d",
            layer, x, y, zoom
        )
    }

    override fun getTileUrl(x: Int, y: Int, zoom: Int): URL {
        return try {
            URL(buildTileUrl(
                x, y, zoom
            ))
        } catch (e: MalformedURLException) {
            // The template is fixed, so a malformed URL is treated as a programming error rather
            // than as a missing tile.
            throw AssertionError(e)
        }
    }
}
