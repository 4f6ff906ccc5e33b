/*
 * Turns one current-conditions data point into the humidity card's text: relative humidity, a dew
 * point and an absolute humidity, all computed at construction. The temperature is read as
 * Fahrenheit and converted to Celsius for both formulas; with 68°F and 60%, the dew point is 20 -
 * 8 = 12°C, shown as "54°". List diffing compares only these derived values, so two points that
 * render the same count as unchanged.
 */
package app.core

import androidx.databinding.BaseObservable
import com.belmerix.weather.api.model.DataPoint
import com.belmerix.weather.lib.R
import kotlin.math.pow
import kotlin.math.roundToInt

class HumidityItem(
    currentWeather: DataPoint,
) : BaseObservable(),
    ListItem,
    ItemCallback {
    val humidityPercent: Int
    val humidityText: String
    private val fahrenheitText: String
    val absoluteHumidityText: String

    init {
        // A missing humidity gives 0 here but "-%" in the text below.
        humidityPercent = currentWeather.humidity?.roundToInt() ?: 0
        humidityText = (currentWeather.humidity?.roundToInt()?.toString() ?: "-") + "%"
        // Dew point approximated in °C as T - (100 - RH) / 5, shown in °F
        fahrenheitText =
            (
                currentWeather.temp?.let {
                    (
                        it
                            .asFahrenheit()
                            .toCelsius()
                            .toFloat() - ((100 - (currentWeather.humidity ?: 0.0)) / 5.0f)
                    )
                        .asCelsius()
                        ?.toFahrenheit()
                        ?.toFloat()
                        ?.roundToInt()
                }?.toString() ?: "-"
            ) + "°"

        // Example: 68°F is 20°C, giving 0.32 + 1.6 + 3.8 + 6.74 + 4.9034 = 17.36, times 0.6 =
        // "10.4 g/m³". A missing humidity scales to "0.0", a missing temperature gives "- g/m³",
        // and the decimal separator follows the default locale.
        absoluteHumidityText =
            (
                currentWeather.temp?.let { t ->
                    (t.asFahrenheit().toCelsius().toFloat()).let { temp ->
                        // Saturation vapour density (g/m³) as a polynomial in °C, scaled by relative humidity
                        "%.1f".format(
                            (
                                temp.pow(4f) * 2e-6 +
                                    temp.pow(3f) * 0.0002 +
                                    temp.pow(2f) * 0.0095 +
                                    temp * 0.337 +
                                    4.9034
                            ) * (currentWeather.humidity?.div(100f) ?: 0.0),
                        )
                    }
                } ?: "-"
            ) + " g/m³"
    }

    override val layoutId: Int = R.layout.item_humidity

    /**
     * Identity rests on the layout alone, so any two humidity items count as the same row.
     */
    override fun isSameItem(newItem: ListItem) =
        layoutId == newItem.layoutId

    override fun isSameContent(newItem: ListItem): Boolean =
        newItem is HumidityItem &&
            humidityPercent == newItem.humidityPercent &&
            humidityText == newItem.humidityText &&
            fahrenheitText == newItem.fahrenheitText &&
            absoluteHumidityText == newItem.absoluteHumidityText
}
