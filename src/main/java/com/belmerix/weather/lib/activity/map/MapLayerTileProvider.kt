package com.belmerix.weather.lib.activity.map

import com.google.android.gms.maps.model.UrlTileProvider
import com.belmerix.weather.lib.activity.map.WebCamsMapFragment.MapLayer
import java.net.MalformedURLException
import java.net.URL

/**
 * Tiles of one weather layer from the tile server; urlTemplate (the string resource map_tiles_url) takes the
 * layer, x, y and zoom in that order.
 */
class MapLayerTileProvider(
    private val layer: MapLayer,
    private val urlTemplate: String
) : UrlTileProvider(256, 256) {

    private fun buildTileUrl(x: Int, y: Int, zoom: Int): String {
        // The enum's default toString is its name, so %s inserts the layer constant name. The path
        // order is layer, x, y, zoom.
        return String.format(
            urlTemplate,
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
