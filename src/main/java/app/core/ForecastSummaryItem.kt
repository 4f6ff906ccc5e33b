/*
 * Builds a display-ready summary for one forecast location from an optional current data point and
 * an optional list of daily entries. Every field is computed once in the init block, so the bound
 * layout only reads finished values, and missing input becomes a "-°" placeholder or null.
 */
package app.core

import androidx.databinding.BaseObservable
import com.belmerix.weather.api.model.DailyData
import com.belmerix.weather.api.model.DataPoint
import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.model.ForecastLocation
import com.belmerix.weather.lib.util.WeatherWidgetUtils
import kotlin.math.roundToInt

class ForecastSummaryItem(
    forecastLocation: ForecastLocation,
    point: DataPoint?,
    list: List<DailyData?>?,
) : BaseObservable(),
    ListItem {
    val location: String?
    val conditionIcon: Int?
    val mainInfo: String?
    val tempText: String
    val feelsLikeText: String
    val highTempText: String
    val lowTempText: String

    init {
        location = WeatherWidgetUtils.abbreviateState(forecastLocation.name)
        // Takes the first non-null weather entry; a missing condition id is passed on as 0.
        conditionIcon =
            point?.weatherList?.firstOrNull { it != null }?.let { w ->
                WeatherWidgetUtils.getWeatherConditionIcon(
                    w.conditionId ?: 0,
                    w.iconCode,
                )
            }

        // Reads the first entry as it is, so a null first entry gives a null mainInfo.
        mainInfo = point?.weatherList?.firstOrNull()?.mainInfo

        // Rounds to the nearest whole degree, so 71.6 becomes "72°"; a null point or temperature
        // gives "-°".
        tempText = (point?.temp?.roundToInt()?.toString() ?: "-") + "°"
        feelsLikeText = (point?.feelsLike?.roundToInt()?.toString() ?: "-") + "°"

        // High and low come from the first non-null day only.
        val daily = list?.firstOrNull { it != null }
        highTempText =
            (daily?.tempData?.tempMax?.roundToInt()?.toString() ?: "-") + "°"
        lowTempText =
            (daily?.tempData?.tempMin?.roundToInt()?.toString() ?: "-") + "°"
    }

    override val layoutId: Int = R.layout.item_forecast_summary
}
