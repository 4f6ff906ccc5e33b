/*
 * A weather map screen built on WebCamsMapFragment that draws one weather tile layer over a Google
 * map and shows the legend view matching that layer. onCreateView adds a legend layout on top of
 * the parent's map view. onMapReady then sets the map type and style and applies the current
 * layer. updateMapLayer records the chosen layer, swaps the single tile overlay for one whose URLs
 * come from a string-resource template, and refreshes the legends. The inherited layer picker and
 * the activity view model's forecast location both feed into this fragment, so layer changes and
 * recentering go through the same map.
 */
package com.belmerix.weather.lib.activity.map

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.annotation.RawRes
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.gms.maps.model.UrlTileProvider
import app.core.WeatherPrefs
import com.belmerix.launcher3.custom.view.MapLegendView
import com.belmerix.launcher3.util.MapArgsBuilder
import com.belmerix.weather.lib.activity.CustomContentViewModel
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale
import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.R.raw as RawIds
import shared.LayoutIds
import shared.ViewIds

class OpenWeatherMapFragment : WebCamsMapFragment() {

    private val viewModel: CustomContentViewModel by activityViewModels()

    /**
     * The four legends stay null until onCreateView runs, and updateLegendVisibility dereferences
     * them with !!, so updateMapLayer must not be called before the view exists.
     */
    private var temperatureLegend: MapLegendView? = null
    private var precipitationLegend: MapLegendView? = null
    private var cloudinessLegend: MapLegendView? = null
    private var windSpeedLegend: MapLegendView? = null

    /**
     * This holds the one overlay currently on the map so it can be removed before the next one is
     * added. It is null before the first overlay is added.
     */
    private var tileOverlay: TileOverlay? = null

    /**
     * The tile provider reads this field each time it builds a URL, rather than a copy taken when
     * the overlay was created. The default PR0 falls into the else branch of
     * updateLegendVisibility, so no legend is shown at first.
     */
    private var mapLayer = MapLayer.PR0

    /**
     * Each listed branch hides three legends and shows one. PR0, APM and HRD0 reach the else
     * branch and hide all four.
     */
    private fun updateLegendVisibility() {
        when (mapLayer) {
            MapLayer.TA2, MapLayer.TD2, MapLayer.TS0, MapLayer.TS10 -> {
                windSpeedLegend!!.visibility = View.GONE
                cloudinessLegend!!.visibility = View.GONE
                precipitationLegend!!.visibility = View.GONE
                temperatureLegend!!.visibility = View.VISIBLE
            }
            MapLayer.PA0, MapLayer.PAC0, MapLayer.PAR0, MapLayer.PAS0, MapLayer.SD0 -> {
                windSpeedLegend!!.visibility = View.GONE
                cloudinessLegend!!.visibility = View.GONE
                temperatureLegend!!.visibility = View.GONE
                precipitationLegend!!.visibility = View.VISIBLE
            }
            MapLayer.CL -> {
                windSpeedLegend!!.visibility = View.GONE
                temperatureLegend!!.visibility = View.GONE
                precipitationLegend!!.visibility = View.GONE
                cloudinessLegend!!.visibility = View.VISIBLE
            }
            MapLayer.WND, MapLayer.WS10 -> {
                cloudinessLegend!!.visibility = View.GONE
                temperatureLegend!!.visibility = View.GONE
                precipitationLegend!!.visibility = View.GONE
                windSpeedLegend!!.visibility = View.VISIBLE
            }
            else -> {
                windSpeedLegend!!.visibility = View.GONE
                cloudinessLegend!!.visibility = View.GONE
                temperatureLegend!!.visibility = View.GONE
                precipitationLegend!!.visibility = View.GONE
            }
        }
    }

    // The constant names are the layer codes used in the tile URL.
    enum class MapLayer(val title: String, val description: String) {
        PR0("Precip intensity", "Precipitation intensity"),
        TA2("Air temp (2m)", "Air temperature at a height of 2 meters"),
        CL("Cloudiness", "Cloudiness"),
        PAC0("Conv. precip", "Convective precipitation"),
        PA0("Accum precip", "Accumulated precipitation"),
        PAR0("Accum precip (rain)", "Accumulated precipitation (Rain)"),
        PAS0("Accum precip (snow)", "Accumulated precipitation (Snow)"),
        SD0("Snow depth", "Depth of snow"),
        WS10("Wind speed (10m)", "Wind speed at an altitude of 10 meters"),
        WND("Wind speed & direction", "Joint display of speed wind (color) and wind direction (arrows)"),
        APM("Atmos. pressure", "Atmospheric pressure on mean sea level"),
        TD2("Dew point", "Temperature of a dew point"),
        TS0("Soil temp (<10cm)", "Soil temperature 0-10 \u0441m"),
        TS10("Soil temp (>10cm)", "Soil temperature >10 \u0441m"),
        HRD0("Rel. humidity", "Relative humidity");
    }

    /**
     * getView shows the short title in the closed picker, and getDropDownView shows the longer
     * description in the open list. Both reuse a recycled row through the ViewHolder stored in its
     * tag.
     */
    inner class LayerAdapter(context: Context?, private val mapLayers: Array<MapLayer>): BaseAdapter() {

        private val inflater: LayoutInflater = LayoutInflater.from(context)

        override fun getCount(): Int {
            return mapLayers.size
        }

        override fun getItem(position: Int): MapLayer {
            return mapLayers[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val holder: ViewHolder
            if (convertView == null) {
                val root = inflater.inflate(LayoutIds.map_layer_item, parent, false)
                holder = ViewHolder(root)
            } else {
                holder = convertView.tag as ViewHolder
            }
            holder.textView.text = getItem(position).title
            return holder.root
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val holder: ViewHolder
            if (convertView == null) {
                val root = inflater.inflate(LayoutIds.map_layer_dropdown_item, parent, false)
                holder = ViewHolder(root)
            } else {
                holder = convertView.tag as ViewHolder
            }
            holder.textView.text = getItem(position).description
            return holder.root
        }

        inner class ViewHolder(itemView: View) {

            val root: View
            val textView: TextView

            /**
             * Storing the holder as the view's tag is what lets the convertView casts in getView
             * and getDropDownView work. Both item layouts must contain android.R.id.text1, or the
             * !! throws.
             */
            init {
                root = itemView
                itemView.tag = this
                textView = itemView.findViewById<TextView>(android.R.id.text1)!!
            }
        }
    }

    /**
     * The constants are listed in declaration order, so position 0 is PR0 and position 14 is HRD0.
     */
    fun createLayerAdapter(): BaseAdapter {
        return LayerAdapter(requireActivity(), MapLayer.values())
    }

    /**
     * The legend layout is inflated unattached and then appended as the last child of the parent's
     * map view, so it draws above the map. If the parent returns a view that is not a ViewGroup,
     * the legend references are still set but the legends never appear.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.fragment_google_map, container, false)

        temperatureLegend = view.findViewById(ViewIds.temperature_legend)
        precipitationLegend = view.findViewById(ViewIds.precipitation_legend)
        cloudinessLegend = view.findViewById(ViewIds.cloudiness_legend)
        windSpeedLegend = view.findViewById(ViewIds.wind_speed_legend)
        val mapView = super.onCreateView(inflater, container, savedInstanceState)
        if (mapView is ViewGroup) {
            mapView.addView(view)
        }
        return mapView
    }

    /**
     * MAP_TYPE_NORMAL replaces the hybrid type given in newInstance's options. Calling
     * updateMapLayer here adds the overlay for any layer chosen before the map was ready, because
     * getMap() was null then and no overlay could be added.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)
        with(googleMap) {
            mapType = GoogleMap.MAP_TYPE_NORMAL
        }
        applyMapStyle(WeatherPrefs.getGoogleMapStyleId(requireActivity(), RawIds.google_map_style_night))
        updateMapLayer(mapLayer)
    }

    // The inherited layer spinner switches this map's own overlay and legends, so one layer is drawn.
    override fun showLayer(layer: WebCamsMapFragment.MapLayer) {
        // valueOf matches the constant by name, so both enums must use the same names; a name
        // missing here throws IllegalArgumentException.
        updateMapLayer(MapLayer.valueOf(layer.name))
    }

    fun updateMapLayer(mapLayer: MapLayer) {
        this.mapLayer = mapLayer
        // The template is read once per call, and the anonymous provider captures it for every
        // tile request.
        val tileUrlTemplate = getString(R.string.map_tiles_url)
        getMap()?.apply {
            // The old overlay is removed first so only one weather layer is drawn at a time.
            tileOverlay?.remove()
            tileOverlay = addTileOverlay(
                TileOverlayOptions()
                    .tileProvider(object : UrlTileProvider(256, 256) {
                        // format uses the root locale for the %d fields, so digits stay ASCII.
                        private fun buildUrl(x: Int, y: Int, zoom: Int): String {
                            return tileUrlTemplate.format(Locale.ROOT, this@OpenWeatherMapFragment.mapLayer, x, y, zoom)
                        }

                        // The template is passed the layer constant, whose string form is its
                        // name, followed by x, y and zoom. A result that is not a valid URL raises
                        // AssertionError instead of returning a tile.
                        override fun getTileUrl(x: Int, y: Int, zoom: Int): URL {
                            return try {
                                URL(buildUrl(x, y, zoom))
                            } catch (e: MalformedURLException) {
                                throw AssertionError(e)
                            }
                        }
                    })
                    .fadeIn(true)
            )
        }
        // This runs even when the map is not ready, so the legends change as soon as the layer is
        // chosen.
        updateLegendVisibility()
    }

    fun applyMapStyle(@RawRes style: Int) {
        // When the map is not yet available, no style is applied. onMapReady calls this again with
        // the preferred style, falling back to the night style.
        getMap()?.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireActivity(), style))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to the view lifecycle, so updates stop when the view is destroyed.
        // Null locations are ignored; otherwise the coordinates are copied into a Location
        // labelled "self" and passed to the inherited setLocation.
        viewModel.forecastLocation.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                val location = Location("self")
                location.latitude = it.lat
                location.longitude = it.lon
                setLocation(location)
            }
        })
    }

    companion object {

        /**
         * The arguments carry the coordinates along with map options that centre the camera on
         * them at zoom 8 with compass, zoom controls and all gestures enabled.
         */
        fun newInstance(latitude: Double, longitude: Double): OpenWeatherMapFragment {
            return OpenWeatherMapFragment().apply {
                arguments = MapArgsBuilder()
                    .putDouble("latitude", latitude)
                    .putDouble("longitude", longitude)
                    .putParcelable("MapOptions", GoogleMapOptions()
                            .camera(CameraPosition.fromLatLngZoom(LatLng(latitude, longitude), 8f))
                            .mapType(GoogleMap.MAP_TYPE_HYBRID)
                            .compassEnabled(true)
                            .rotateGesturesEnabled(true)
                            .scrollGesturesEnabled(true)
                            .tiltGesturesEnabled(true)
                            .zoomControlsEnabled(true)
                            .zoomGesturesEnabled(true))
                    .build()
            }
        }
    }
}
