/*
 * Wraps one nullable weather data point as a list row and derives its icon and cloud-cover text
 * from it.
 */
package app.core

import android.content.Context
import androidx.databinding.BaseObservable
import com.belmerix.weather.api.model.DataPoint
import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.util.WeatherWidgetUtils
import kotlin.math.roundToInt

class CurrentConditionsItem(private val dataPoint: DataPoint?) : BaseObservable(), ListItem,
        ItemCallback {

    override val layoutId: Int = R.layout.N
    /**
     * Any two rows with the same layout count as the same item; content differs only when the data
     * points are unequal.
     */
    override fun isSameItem(newItem: ListItem): Boolean = layoutId == newItem.layoutId
    override fun isSameContent(newItem: ListItem): Boolean {
        return newItem is CurrentConditionsItem && dataPoint == newItem.dataPoint
    }

    fun getWeatherIcon(context: Context): Int? {
        return dataPoint?.weatherList?.firstOrNull()?.let {
            WeatherWidgetUtils.getWeatherConditionIcon(it.conditionId ?: 0, it.iconCode)
        }
    }

    fun getCloudCoverText(context: Context): String =
            "%d%%".format((dataPoint?.clouds ?: 0.0).roundToInt())
}
