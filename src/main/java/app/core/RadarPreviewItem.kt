/*
 * A list item with a radar preview for one forecast location. It builds the address of a static
 * preview image when constructed and offers shortcut actions for maps, air quality and storm
 * tracking. In diffing, rows with the same layout count as one item, and they are rebound when the
 * location, zoom or dark mode differs.
 */
package app.core

import androidx.databinding.BaseObservable
import com.google.android.gms.maps.model.LatLng
import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.model.ForecastLocation
import java.util.Calendar

class RadarPreviewItem(
    val forecastLocation: ForecastLocation,
    private val zoom: Int = 8,
    private val darkMode: Boolean = false
) : BaseObservable(),
    ListItem, ItemCallback {

    val url: String

    init {
        // The time is rounded down to five minutes, so 14:37:42.500 becomes 14:35:00.000, and
        // items built within the same five-minute window produce the same address.
        val cal = Calendar.getInstance()
        val min = cal.get(Calendar.MINUTE)
        cal.set(Calendar.MINUTE, min - min % 5) // round down to a multiple of 5 minutes
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        // Dark mode chooses the dark versions of the base and boundary layers; the radar layer is
        // always requested.
        url = String.format(
            "https://aeris.mobileradarservices.com/static-preview?lat=%s&long=%s&zoom=%d&layers=%s&ts=%d",
            forecastLocation.lat, forecastLocation.lon, zoom,
            if (darkMode) "flat-dk,admin-dk,radar" else "flat,admin,radar",
            cal.timeInMillis
        )
    }

    private val center: LatLng = LatLng(forecastLocation.lat, forecastLocation.lon)
    val layers: List<ShortcutButtonBase.Default> =
        listOf(MapsNavItem(forecastLocation), AirQualityAction(forecastLocation), StormTrackerMenuItem(forecastLocation))

    override val layoutId = R.layout.g0

    override fun isSameItem(newItem: ListItem): Boolean {
        return layoutId == newItem.layoutId
    }

    override fun isSameContent(newItem: ListItem): Boolean {
        // url is not compared, so a newer timestamp on its own does not cause a rebind.
        return newItem is RadarPreviewItem &&
                (forecastLocation == newItem.forecastLocation) &&
                (zoom == newItem.zoom) &&
                (darkMode == newItem.darkMode)
    }

}
