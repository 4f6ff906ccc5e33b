/*
 * Shows a map of webcams with one weather tile layer on top, picked from a spinner, plus legends,
 * a map-style menu and buttons for refresh, settings, my location and overlay toggling.
 * onCreateView inflates the control bar into the base view and wires it up. Picking a spinner item
 * calls showLayer, which swaps the single tile overlay and updates the legends. onMapReady applies
 * the saved style and calls showLayer again, because a layer may be picked before any map exists.
 * The fields layer, tileOverlay and binding hold the state that these calls share.
 */
package com.belmerix.weather.lib.activity.map

import android.Manifest
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.belmerix.weather.lib.R
import android.widget.Toast
import app.core.DebugUtils
import app.core.MapLocationHost
import app.core.WeatherPrefs
import app.core.WebCamsMapBinding
import app.core.WebCamsMapListener
import app.core.requestPermission
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class WebCamsMapFragment : BaseWebCamsMapFragment(), WebCamsMapListener {

    companion object {
        /**
         * Stores only a GoogleMapOptions bundle under the "MapOptions" key; the camera starts
         * centred on the given point at zoom 8, and all gestures and zoom controls are enabled.
         */
        fun newInstance(lat: Double, lon: Double) = WebCamsMapFragment().apply {
            arguments = bundleOf(
                "MapOptions" to GoogleMapOptions().apply {
                    camera(
                        CameraPosition.fromLatLngZoom(
                            LatLng(lat, lon),
                            8f
                        )
                    )
                    mapType(GoogleMap.MAP_TYPE_NORMAL)
                    compassEnabled(true)
                    rotateGesturesEnabled(true)
                    scrollGesturesEnabled(true)
                    tiltGesturesEnabled(true)
                    zoomControlsEnabled(true)
                    zoomGesturesEnabled(true)
                }
            )
        }
    }

    /**
     * Set in onCreateView only when the base view is a ViewGroup, and cleared in onDestroyView;
     * every legend update uses safe calls, so it does nothing while this is null.
     */
    private var binding: WebCamsMapBinding? = null
    /**
     * Holds the one overlay now on the map; showLayer removes it before adding the next one, so
     * layers never stack.
     */
    private var tileOverlay: TileOverlay? = null
    /**
     * Remembered so that onMapReady can re-add the chosen layer once the map exists; starts at
     * PR0.
     */
    private var layer = MapLayer.PR0

    /**
     * Each constant's name goes through String.format as the first argument of the tile URL
     * template. title is shown on the closed spinner and description in the dropdown. Declaration
     * order matters, because spinner positions index values().
     */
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
        WND(
            "Wind speed & direction",
            "Joint display of speed wind (color) and wind direction (arrows)"
        ),
        APM("Atmos. pressure", "Atmospheric pressure on mean sea level"),
        TD2("Dew point", "Temperature of a dew point"),
        TS0("Soil temp (<10cm)", "Soil temperature 0-10 \u0441m"),
        TS10("Soil temp (>10cm)", "Soil temperature >10 \u0441m"),
        HRD0("Rel. humidity", "Relative humidity"),
    }

    /**
     * Both views reuse convertView through a Holder kept in the view's tag, so a recycled row only
     * gets its text reset.
     */
    inner class MapLayerSpinnerAdapter(
        context: Context?,
        private val layers: Array<MapLayer>
    ) : BaseAdapter() {
        inner class Holder(itemView: View) {
            init {
                // Registering in the tag lets getView and getDropDownView cast convertView.tag
                // back to a Holder; both item layouts need a view with android.R.id.text1, or the
                // !! below throws.
                itemView.tag = this
            }
            val rootView: View = itemView
            val text: TextView = itemView.findViewById<TextView>(android.R.id.text1)!!
        }

        private val inflater: LayoutInflater = LayoutInflater.from(context)

        override fun getItem(position: Int): MapLayer {
            return layers[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getCount(): Int {
            return layers.size
        }

        /**
         * The dropdown row shows the long description, while getView below shows the short title
         * for the same position.
         */
        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val holder = if (convertView == null) {
                val view = inflater.inflate(R.layout.map_layer_dropdown_item, parent, false)
                Holder(view)
            } else {
                convertView.tag as Holder
            }
            holder.text.text = getItem(position).description
            return holder.rootView
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val holder = if (convertView == null) {
                val view = inflater.inflate(R.layout.map_layer_spinner_item, parent, false)
                Holder(view)
            } else {
                convertView.tag as Holder
            }
            holder.text.text = getItem(position).title
            return holder.rootView
        }
    }

    private fun createLayerAdapter(): BaseAdapter {
        // Passes values() in the same order that onItemSelected indexes, so position n always maps
        // to the same constant.
        return MapLayerSpinnerAdapter(requireActivity(), MapLayer.values())
    }

    /**
     * If mapOrNull gives null, tileOverlay ends up null and only the layer and legends change;
     * onMapReady later calls this again with the stored layer. Each call builds a fresh provider
     * from the map_tiles_url string.
     */
    protected open fun showLayer(layer: MapLayer) {
        this.layer = layer

        tileOverlay?.remove()
        tileOverlay = mapOrNull?.addTileOverlay(
            TileOverlayOptions()
                .tileProvider(MapLayerTileProvider(layer, getString(R.string.map_tiles_url)))
                .fadeIn(true)
        )

        updateControlVisibility()
    }

    private fun applyMapStyle(styleId: Int) {
        mapOrNull?.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(requireActivity(), styleId)
        )
    }

    /**
     * Shows at most one of the four legends. For example, CL shows only the cloudiness legend,
     * while PR0, APM and HRD0 fall to the else branch and hide all four.
     */
    private fun updateControlVisibility() {
        when (layer) {
            MapLayer.PA0, MapLayer.PAC0,
            MapLayer.PAR0, MapLayer.PAS0, MapLayer.SD0 -> {
                binding?.cloudinessLegend?.visibility = View.GONE
                binding?.temperatureLegend?.visibility = View.GONE
                binding?.windLegend?.visibility = View.GONE
                binding?.precipitationLegend?.visibility = View.VISIBLE
            }
            MapLayer.TD2, MapLayer.TA2,
            MapLayer.TS0, MapLayer.TS10,
            -> {
                binding?.cloudinessLegend?.visibility = View.GONE
                binding?.precipitationLegend?.visibility = View.GONE
                binding?.windLegend?.visibility = View.GONE
                binding?.temperatureLegend?.visibility = View.VISIBLE
            }
            MapLayer.CL -> {
                binding?.temperatureLegend?.visibility = View.GONE
                binding?.precipitationLegend?.visibility = View.GONE
                binding?.windLegend?.visibility = View.GONE
                binding?.cloudinessLegend?.visibility = View.VISIBLE
            }
            MapLayer.WS10, MapLayer.WND -> {
                binding?.cloudinessLegend?.visibility = View.GONE
                binding?.temperatureLegend?.visibility = View.GONE
                binding?.precipitationLegend?.visibility = View.GONE
                binding?.windLegend?.visibility = View.VISIBLE
            }
            else -> {
                binding?.cloudinessLegend?.visibility = View.GONE
                binding?.temperatureLegend?.visibility = View.GONE
                binding?.precipitationLegend?.visibility = View.GONE
                binding?.windLegend?.visibility = View.GONE
            }
        }
    }

    /**
     * The cast throws ClassCastException if the hosting activity does not implement
     * MapLocationHost.
     */
    val host: MapLocationHost
        get() = requireActivity() as MapLocationHost

    override fun onRefreshClick(v: View) {
        refreshCams()
    }

    override fun onSettingsClick(v: View) {
        openSettings()
    }

    /**
     * Without fine location permission, this tap only requests it with request code 0. With
     * permission, the last known location is read on the IO dispatcher, and the map move or the
     * "unavailable" toast runs on Main.
     */
    override fun onMyLocationClick(v: View) {
        val context = requireActivity()
        val permission = Manifest.permission.ACCESS_FINE_LOCATION
        if (!DebugUtils.hasPermission(context, permission)) {
            context.requestPermission(permission, 0)
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
                val latLng = host.locationManager.getLastKnownLocation()
                if (latLng != null) {
                    withContext(Dispatchers.Main) {
                        moveToLocation(Location("").apply {
                            latitude = latLng.latitude
                            longitude = latLng.longitude
                        })
                    }
                } else withContext(Dispatchers.Main) {
                    Toast.makeText(requireActivity(), R.string.location_unavailable, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * The control bar is added on top of whatever the base class returns. If that view is not a
     * ViewGroup, binding stays null and no controls appear.
     */
    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(layoutInflater, container, savedInstanceState)
        if (view is ViewGroup) {
            binding = WebCamsMapBinding.inflate(layoutInflater, view, false).apply {
                // Ties data binding to the view lifecycle rather than the fragment, so it stops
                // when the view is destroyed.
                lifecycleOwner = viewLifecycleOwner
                listener = this@WebCamsMapFragment
                styleButton.setOnClickListener {
                    showStyleMenu(this@WebCamsMapFragment, it)
                }
                layerSpinner.apply {
                    adapter = createLayerAdapter()
                    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                        ) {
                            // Spinner position is turned back into a layer through the same
                            // values() array the adapter was built from.
                            showLayer(MapLayer.values()[position])
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {}
                    }
                }
                toggleButton.apply {
                    setOnClickListener {
                        onToggleClick(this@WebCamsMapFragment, this, it)
                    }
                    // The starting icon reflects the current overlay state; onToggleClick keeps it
                    // in step afterwards.
                    setImageResource(
                        if (isOverlayVisible()) R.drawable.ic_overlay_visible else R.drawable.ic_overlay_hidden
                    )
                }
                locationButton.setOnClickListener {
                    onLocationButtonClick(this@WebCamsMapFragment, it)
                }
                settingsButton.setOnClickListener {
                    onSettingsButtonClick(this@WebCamsMapFragment, it)
                }
                refreshButton.setOnClickListener {
                    onRefreshButtonClick(this@WebCamsMapFragment, it)
                }
            }
            view.addView(binding!!.root)
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the binding does not outlive the destroyed view.
        binding = null
    }

    /**
     * The style comes from WeatherPrefs and defaults to night when none is saved. showLayer then
     * re-adds the overlay for a layer the spinner may have chosen before the map was ready.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)
        applyMapStyle(
            WeatherPrefs.getGoogleMapStyleId(
                this@WebCamsMapFragment.requireActivity(),
                R.raw.map_style_night
            )
        )
        showLayer(layer)
    }

    /**
     * These private helpers take the fragment explicitly and forward to its handlers; the
     * binding's click listeners go through them.
     */
    private fun onRefreshButtonClick(fragment: WebCamsMapFragment, view: View) {
        fragment.onRefreshClick(view)
    }

    private fun onSettingsButtonClick(fragment: WebCamsMapFragment, view: View) {
        fragment.onSettingsClick(view)
    }

    private fun onLocationButtonClick(fragment: WebCamsMapFragment, view: View) {
        fragment.onMyLocationClick(view)
    }

    /**
     * Toggles first and then reads the new state, so the icon shows the state after the click.
     */
    private fun onToggleClick(fragment: WebCamsMapFragment, toggle: ImageView, view: View) {
        fragment.toggleOverlay()
        toggle.setImageResource(
            if (fragment.isOverlayVisible()) R.drawable.ic_overlay_visible else R.drawable.ic_overlay_hidden
        )
    }

    /**
     * Adds three items in one group that is set checkable and exclusive, and checks the one that
     * matches the saved style, which defaults to night. Item ids 0, 1 and 2 must stay in step with
     * applyStyleItem.
     */
    private fun showStyleMenu(fragment: WebCamsMapFragment, anchor: View) {
        val ctx = fragment.requireContext()
        PopupMenu(ctx, anchor).apply {
            val activity = fragment.requireActivity()
            val selected = WeatherPrefs.getGoogleMapStyleId(activity, R.raw.map_style_night)
            menu.add(GROUP_ID, 0, 0, "Silver").apply {
                isChecked = selected == R.raw.map_style_silver
            }
            menu.add(GROUP_ID, 1, 0, "Night").apply {
                isChecked = selected == R.raw.map_style_night
            }
            menu.add(GROUP_ID, 2, 0, "Dark").apply {
                isChecked = selected == R.raw.map_style_dark
            }
            menu.setGroupCheckable(GROUP_ID, true, true)
            setOnMenuItemClickListener {
                applyStyleItem(fragment, it)
            }
        }.also {
            it.show()
        }
    }

    /**
     * Maps the item id to a raw style resource; any other id returns false and changes nothing.
     * The style is applied to the map and then saved, so the next onMapReady and the next menu
     * both show it.
     */
    private fun applyStyleItem(fragment: WebCamsMapFragment, item: MenuItem): Boolean {
        var handled = false
        val styleId = when(item.itemId) {
            0 -> R.raw.map_style_silver
            1 -> R.raw.map_style_night
            2 -> R.raw.map_style_dark
            else -> null
        }
        styleId?.let {
            handled = true
            fragment.applyMapStyle(it)
            WeatherPrefs.setGoogleMapStyle(fragment.requireActivity(), it)
        }
        return handled
    }
}

/**
 * The single menu group used by showStyleMenu for exclusive checking.
 */
private const val GROUP_ID = 0
