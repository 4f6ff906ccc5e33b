/*
 * Current-weather list row that turns a possibly null forecast into display strings once, at
 * construction, using "-" where a value is missing. Rows match by layout in isSameItem and by
 * every displayed field plus promo in isSameContent, so a new field must be added there too.
 */
package app.core

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.databinding.BaseObservable
import com.belmerix.weather.api.model.OneCallForecast
import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.model.ForecastLocation
import com.belmerix.weather.lib.util.WeatherWidgetUtils
import kotlin.math.roundToInt

class CurrentWeatherItem(
    private val forecastLocation: ForecastLocation,
    forecast: OneCallForecast?,
    val promo: PromoMessage? = null
) : BaseObservable(), ListItem, ItemCallback {

    override val layoutId: Int = R.layout.item_current_weather

    val location: String = WeatherWidgetUtils.abbreviateState(forecastLocation.name).orEmpty()
    /**
     * Takes the first non-null condition entry; a missing condition id is passed as 0.
     */
    val conditionIcon: Int? = forecast?.currentData?.weatherList?.firstOrNull { it != null }?.let { weatherInfo ->
        WeatherWidgetUtils.getWeatherConditionIcon(weatherInfo.conditionId ?: 0, weatherInfo.iconCode)
    }
    /**
     * Unlike conditionIcon, this reads only the very first entry, so a null first entry gives null
     * even when later entries exist.
     */
    val mainInfo: String? = forecast?.currentData?.weatherList?.firstOrNull()?.mainInfo

    /**
     * A temp of 21.6 rounds to "22°"; a null forecast gives "-°".
     */
    val temperatureText: String = "${forecast?.currentData?.temp?.roundToInt() ?: "-"}°"
    val feelsLikeText: String = "${forecast?.currentData?.feelsLike?.roundToInt() ?: "-"}°"
    val highText: String =
        "${forecast?.dailyList?.firstOrNull { it != null }?.tempData?.tempMax?.roundToInt() ?: "-"}°"
    val lowText: String =
        "${forecast?.dailyList?.firstOrNull { it != null }?.tempData?.tempMin?.roundToInt() ?: "-"}°"

    override fun isSameItem(other: ListItem): Boolean {
        // Identity rests on the layout alone, so any two current-weather items match here and real
        // differences are left to isSameContent.
        return layoutId == other.layoutId
    }

    override fun isSameContent(other: ListItem): Boolean {
        val x = other as? CurrentWeatherItem ?: return false
        if (location != x.location) return false
        if (conditionIcon != x.conditionIcon) return false
        if (mainInfo != x.mainInfo) return false
        if (temperatureText != x.temperatureText) return false
        if (feelsLikeText != x.feelsLikeText) return false
        if (highText != x.highText) return false
        if (lowText != x.lowText) return false
        if (promo != x.promo) return false
        return true
    }

    /**
     * Selection runs 200 ms later.
     */
    fun selectTextLater(textView: TextView) {
        textView.postDelayed(
            SelectTextRunnable(textView),
            200L
        )
    }

    data class PromoMessage(
        val text: String,
        val icon: Drawable?,
        val color: Int,
        val action: () -> Unit
    )
}
