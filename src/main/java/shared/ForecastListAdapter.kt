/*
 * Shows one row per forecast hour, with its time, condition icon and text, temperature, rain and
 * wind. ListAdapter diffs each submitted list on a background thread using SAME_HOUR, then
 * onBindViewHolder fills the fixed vertical hourly layout from the hour's nested data. Each
 * missing part falls back to an empty text or to zero rather than failing.
 */
package shared

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.WeatherPrefs
import com.belmerix.weather.api.model.param.WeatherData
import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.util.WeatherWidgetUtils
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The hourly forecast rows: hour, condition icon and text, temperature, rain and wind of each hour.
 */
class ForecastListAdapter : ListAdapter<WeatherData, ForecastListAdapter.HourHolder>(SAME_HOUR) {

    class HourHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Formats as a short weekday, hour and AM/PM marker, e.g. "Tue 3 PM", in the locale that is
     * default when the adapter is created.
     */
    private val timeFormat = SimpleDateFormat("EEE h aa", Locale.getDefault())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HourHolder =
        HourHolder(LayoutInflater.from(parent.context).inflate(R.layout.cc_holder_hourly_details_view_vertical, parent, false))

    override fun onBindViewHolder(holder: HourHolder, position: Int) {
        val hour = getItem(position)
        val view = holder.itemView
        val weather = hour.weatherList?.firstOrNull()
        /**
         * An hour with no dateTime shows an empty time.
         */
        view.findViewById<TextView>(R.id.time)!!.text = hour.dateTime?.let { timeFormat.format(it) }.orEmpty()
        view.findViewById<ImageView>(R.id.weather_icon)!!
            .setImageResource(WeatherWidgetUtils.getWeatherConditionIcon(weather?.conditionId ?: 0, weather?.iconCode))
        view.findViewById<TextView>(R.id.weather_condition)!!.text = com.belmerix.launcher3.util.StringUtils.toDisplayText(weather?.moreInfo)
        /**
         * The temperature is truncated toward zero, so 21.8 shows "21°" and -3.7 shows "-3°"; a
         * missing value shows "0°".
         */
        view.findViewById<TextView>(R.id.temperature)!!.text = String.format(Locale.getDefault(), "%d°", (hour.mainData?.temp ?: 0.0).toInt())
        /**
         * One decimal place, so 0.04 shows "0.0 mm"; with no rain data the row still reads "0.0
         * mm".
         */
        view.findViewById<TextView>(R.id.precipitation)!!.text =
            String.format(Locale.getDefault(), "%.1f mm", hour.rainData?.precipVol1h ?: 0.0)
        /**
         * Speed truncated to a whole number, then the unit label from the preferences, then the
         * compass direction of the degrees (0 when missing), e.g. "12 mph N".
         */
        view.findViewById<TextView>(R.id.wind_speed)!!.text = String.format(
            Locale.getDefault(), "%d %s %s", (hour.windData?.speed ?: 0.0).toInt(),
            WeatherPrefs.getSpeedUnitLabel(view.context), WeatherWidgetUtils.getCompassDirection(hour.windData?.degree ?: 0.0)
        )
    }

    private companion object {
        val SAME_HOUR = object : DiffUtil.ItemCallback<WeatherData>() {
            // Rows are the same hour when their dateTime values are equal.
            override fun areItemsTheSame(oldItem: WeatherData, newItem: WeatherData) = oldItem.dateTime == newItem.dateTime
            // Contents match only for the very same object, so a freshly loaded hour with
            // unchanged values is still rebound.
            override fun areContentsTheSame(oldItem: WeatherData, newItem: WeatherData) = oldItem === newItem
        }
    }
}
