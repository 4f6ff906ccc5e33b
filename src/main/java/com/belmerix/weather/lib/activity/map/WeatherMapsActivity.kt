/*
 * Hosts one of four map fragments, centred on a coordinate, with a spinner in the toolbar to
 * switch between them. onCreate works out the location and map type, in order of preference, from
 * saved state, from intent extras, and for the type also from a deep-link path. It then sets up
 * the spinner and calls showMap on a fresh start. The spinner adapter and the saved integers both
 * rely on MapType ordinals, so positions and stored values map straight onto enum entries.
 * onSaveInstanceState writes the same three keys that onCreate reads back.
 */
package com.belmerix.weather.lib.activity.map

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import com.google.android.gms.maps.model.LatLng
import com.belmerix.launcher3.ads.BaseAdActivity
import com.belmerix.launcher3.location.LocationManager
import com.belmerix.weather.lib.R
import app.core.ActivityMapsBinding
import app.core.DimenUtil
import app.core.MapLocationHost
import app.core.textColorPrimary
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint(BaseAdActivity::class)
class WeatherMapsActivity : Hilt_WeatherMapsActivity(), MapLocationHost {

    companion object MapIntents {

        /**
         * The extra keys match the ones onCreate reads; type is a MapType ordinal, and an
         * out-of-range value makes onCreate fall through to the deep link and then to DEFAULT.
         */
        fun createIntent(
            context: Context,
            lat: Double = 40.774672,
            lon: Double = -73.973019,
            type: Int = MapType.DEFAULT.ordinal
        ): Intent {
            return Intent(context, WeatherMapsActivity::class.java)
                .putExtra("latitude", lat)
                .putExtra("longitude", lon)
                .putExtra("map_type", type)
        }

        /**
         * Launches the activity with the intent from createIntent, using the same defaults.
         */
        fun start(
            context: Context,
            lat: Double = 40.774672,
            lon: Double = -73.973019,
            type: Int = MapType.DEFAULT.ordinal
        ) {
            context.startActivity(
                createIntent(
                    context,
                    lat,
                    lon,
                    type
                )
            )
        }

    }

    /**
     * Declaration order matters: the ordinal is what gets stored in extras and saved state, and it
     * is also the spinner position, so reordering entries changes what those stored integers mean.
     */
    enum class MapType(
        @StringRes val titleResId: Int,
        @DrawableRes val iconResId: Int
    ) {
        DEFAULT(R.string.map_type_default, R.drawable.ic_map_default),
        WEB_CAMS(R.string.map_type_web_cams, R.drawable.ic_map_web_cams),
        AIR_QUALITY(R.string.map_type_air_quality, R.drawable.ic_map_air_quality),
        STORM_TRACKER(R.string.map_type_storm_tracker, R.drawable.ic_map_storm_tracker);

        companion object {
            /**
             * Maps a deep-link path segment to a type, for example "aqi" to AIR_QUALITY; null or
             * any unlisted key gives DEFAULT.
             */
            fun fromKey(key: String?): MapType {
                return when (key) {
                    "webcams", "cams" -> {
                        WEB_CAMS
                    }
                    "aq_index", "aqi" -> {
                        AIR_QUALITY
                    }
                    "storm", "storms" -> {
                        STORM_TRACKER
                    }
                    else -> {
                        DEFAULT
                    }
                }
            }
        }
    }

    /**
     * Labels are built from MapType.values() in declaration order, so adapter position i always
     * corresponds to MapType.values()[i].
     */
    class MapTypeAdapter
    constructor(context: Context) :
        ArrayAdapter<String?>(
            context, android.R.layout.simple_list_item_1,
            MapType.values().map { context.getString(it.titleResId) }
        ) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)
            val textView = view.findViewById<TextView>(android.R.id.text1)
            // The styling is skipped when the row layout has no text1 view, and the row is
            // returned unstyled.
            if (null != textView) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f)
                textView.setTypeface(Typeface.DEFAULT_BOLD)
                textView.setCompoundDrawablePadding(DimenUtil.dpToPx(12))
                // Puts the icon of the matching enum entry on the left side only; the zeros leave
                // top, right and bottom empty.
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    MapType.values()[position].iconResId,
                    0,
                    0,
                    0
                )
                // Tints the icon with the theme's primary text colour so it matches the label.
                TextViewCompat.setCompoundDrawableTintList(
                    textView,
                    ColorStateList.valueOf(context.textColorPrimary)
                )
            }
            return view
        }

        override fun getDropDownView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
        ): View {
            // The open drop-down list reuses the same bold, icon-bearing rows as the closed
            // spinner.
            return getView(position, convertView, parent)
        }

    }

    @Inject
    override lateinit var locationManager: LocationManager

    /**
     * Fallback coordinate, used when neither saved state nor the intent supplies one.
     */
    override var location: LatLng = LatLng(40.774672, -73.973019)

    private var mapType: MapType = MapType.DEFAULT

    private var binding: ActivityMapsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence; onSaveInstanceState always writes both keys, so a restored
        // bundle carries them.
        val latitude = if (savedInstanceState != null) savedInstanceState.getDouble("latitude")
        else intent?.getDoubleExtra("latitude", location.latitude) ?: location.latitude
        val longitude = if (savedInstanceState != null) savedInstanceState.getDouble("longitude")
        else intent?.getDoubleExtra("longitude", location.longitude) ?: location.longitude
        location = LatLng(latitude, longitude)

        // Map type comes from saved state, then the intent extra, then a deep link path
        var type: MapType? = savedInstanceState?.run {
            // Missing or out-of-range indexes give null; with four types, -1 or 4 both become
            // null.
            when (val index = getInt("map_type", -1)) {
                in 0 until MapType.values().size -> MapType.values()[index]
                else -> null
            }
        }
        if (null == type) {
            type =
                when (val index = intent?.getIntExtra("map_type", -1) ?: -1) {
                    in 0 until MapType.values().size -> MapType.values()[index]
                    else -> null
                }
        }
        // The deep link is only consulted when neither index was valid, and only for hosts
        // containing "weather.app"; any other host, or no data, yields DEFAULT.
        mapType = type ?: intent?.data?.run {
            when {
                host?.contains("weather.app") == true -> MapType.fromKey(lastPathSegment)
                else -> null
            }
        } ?: MapType.DEFAULT

        binding = DataBindingUtil.setContentView<ActivityMapsBinding>(this, R.layout.activity_weather_maps).also {
            it.lifecycleOwner = this
            // Exposes the activity to the layout's data-binding expressions.
            it.activity = this

            setSupportActionBar(it.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)

            it.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                // The spinner reports the initial selection once; that one is ignored
                private var firstSelection = true
                override fun onItemSelected(
                    p0: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    p3: Long
                ) {
                    // Without this flag, the callback triggered by setSelection below would
                    // replace the fragment that showMap adds, or that the system restores, with an
                    // identical one.
                    if (!firstSelection) {
                        showMap(MapType.values()[position])
                    }
                    firstSelection = false
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {}
            }
            it.spinner.adapter = MapTypeAdapter(context = this@WeatherMapsActivity)
            // Shows the resolved type in the spinner before any fragment is displayed.
            it.spinner.setSelection(mapType.ordinal)
        }

        // After recreation the fragment manager restores the fragment previously in map_container,
        // so showMap only runs on a fresh start.
        if (null == savedInstanceState) {
            showMap(mapType)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putDouble("latitude", location.latitude)
        outState.putDouble("longitude", location.longitude)
        outState.putInt("map_type", mapType.ordinal)
    }

    private fun showMap(mapType: MapType) {
        Timber.d("setDisplayedMap: " + mapType.name)
        // Recording the choice here lets onSaveInstanceState persist the type most recently picked
        // from the spinner.
        this.mapType = mapType
        // replace keeps exactly one map fragment in the container and discards the previous one.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.map_container,
                when (mapType) {
                    // Every type except the storm tracker receives the current location.
                    MapType.DEFAULT -> OpenWeatherMapFragment.newInstance(location.latitude, location.longitude)
                    MapType.WEB_CAMS -> {
                        val fragment =
                            WebCamsMapFragment.newInstance(location.latitude, location.longitude)
                        // loadCams is invoked on the new instance before the transaction is
                        // committed.
                        fragment.loadCams()
                        fragment
                    }
                    MapType.AIR_QUALITY -> {
                        AirQualityMapFragment.newInstance(location.latitude, location.longitude)
                    }
                    MapType.STORM_TRACKER -> StormTrackerMapFragment.newInstance()
                }
            )
            .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow enabled in onCreate behaves like the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
