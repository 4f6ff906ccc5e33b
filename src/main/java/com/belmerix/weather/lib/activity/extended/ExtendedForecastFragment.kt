/*
 * Shows one day's forecast: daily high and low, condition icon and text, humidity, feels-like
 * values, wind, precipitation and cloud cover, above a row of hourly items drawn from the hourly
 * forecast for the same calendar day. Data arrives through newInstance before the fragment is
 * attached, or from JSON in the saved state when the framework recreates it. onCreate restores
 * that JSON only while the fields are still empty. onCreateView then builds every view in one
 * pass, calling createHourlyView once per matching hour. If there is no forecast or date, it
 * reports an event to the host activity and inflates an empty layout instead.
 */
package com.belmerix.weather.lib.activity.extended

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment
import com.belmerix.launcher3.util.BaseActivity
import com.belmerix.launcher3.util.StringUtils
import com.belmerix.launcher3.weather.WeatherIconResolver
import com.belmerix.weather.api.model.HourlyWeatherForecast
import com.belmerix.weather.api.model.param.ForecastData
import com.belmerix.weather.api.model.param.WeatherData
import com.belmerix.weather.lib.R
import util.HeatIndex
import com.belmerix.weather.lib.util.WeatherWidgetUtils
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * newInstance sets the forecast data in fields. The saved state keeps it as JSON, from which a
 * fragment that the framework recreates through the no-arg constructor gets it back.
 */
class ExtendedForecastFragment : Fragment() {

    private var forecastData: ForecastData? = null
    private var hourlyForecast: HourlyWeatherForecast? = null

    /**
     * Formats hours such as "3 PM" for 15:00. The locale is read once when the field is created.
     */
    private val timeFormat = SimpleDateFormat("h aa", Locale.getDefault())

    /**
     * Event name and cause passed to the host activity's onEvent when onCreateView has no forecast
     * or date to show.
     */
    private val errorEvent = "api_error"
    private val errorCause =  "mData.dateTime is null"

    /**
     * Inflates one hourly item with no parent and fills it from a single WeatherData: time,
     * condition from the first weather entry, one-hour precipitation, temperature and wind.
     * Missing numbers show as zero. The caller adds the returned view to the hourly container.
     */
    private fun createHourlyView(context: Context, hourlyForecast: WeatherData): View {
        val forecastView = View.inflate(context, R.layout.item_extended_forecast, null)

        val time = forecastView.findViewById<TextView>(R.id.time)!!
        time.text = timeFormat.format(hourlyForecast.dateTime!!)

        // Only the first weather entry is shown. A null list leaves forecast null, so condition id
        // 0 and a null icon code are passed on.
        val forecast = hourlyForecast.weatherList?.get(0)
        val icon: ImageView = forecastView.findViewById<ImageView>(R.id.weather_icon)!!
        val conditionId = forecast?.conditionId ?: 0
        val iconRes = WeatherWidgetUtils.getWeatherConditionIcon(conditionId, forecast?.iconCode)
        icon.setImageResource(iconRes)

        val conditions = forecastView.findViewById<TextView>(R.id.weather_condition)!!
        conditions.text = StringUtils.toDisplayText(forecast?.moreInfo)

        val precipitation = hourlyForecast.rainData?.precipVol1h ?: 0.0
        val precip = forecastView.findViewById<TextView>(R.id.precipitation)!!
        precip.text = String.format(
            Locale.getDefault(),
            "%.1f mm",
            precipitation,
        )

        // toInt truncates toward zero, so 72.9 shows as 72°.
        val temperature = (hourlyForecast.mainData?.temp ?: 0f).toInt()
        val temp = forecastView.findViewById<TextView>(R.id.temperature)!!
        temp.text = String.format(
            Locale.getDefault(),
            "%d°",
            temperature,
        )

        // The arrow points the way the wind blows, opposite to the reported bearing
        val windBearingDegree = (hourlyForecast.windData?.degree ?: 0).toFloat()
        // Bearing 270 gives (270 + 180) % 360 = 90, and bearing 90 gives 270, so bearings from 0
        // to 359 map into the same range.
        val angle = (windBearingDegree + 180) % 360
        val windBearingImage = forecastView.findViewById<View>(R.id.arrow)!!
        windBearingImage.rotation = angle.toFloat()

        val windSpeed = forecastView.findViewById<TextView>(R.id.wind_speed)!!
        windSpeed.text = String.format(
            Locale.getDefault(),
            "%d mph",
            (hourlyForecast.windData?.speed ?: 0f).toInt(),
        )

        return forecastView
    }

    /**
     * Called from newInstance and from onCreate when restoring from saved state.
     */
    private fun setData(forecastData: ForecastData, hourlyForecast: HourlyWeatherForecast?) {
        this.forecastData = forecastData
        this.hourlyForecast = hourlyForecast
    }

    /**
     * Resolves the color resource from the daily forecast's first condition, using condition 0 and
     * a null icon code when the weather list is null. forecastData must already be set through
     * newInstance or restored state, otherwise the !! throws.
     */
    @ColorRes
    fun getConditionColor(): Int {
        val color = forecastData!!.weatherList?.get(0).let {
            WeatherIconResolver.resolveColorRes(it?.conditionId ?: 0, it?.iconCode)
        }
        return color
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fields set by newInstance take precedence. Only a recreated fragment, whose fields are
        // empty, reads the two JSON strings back.
        if (forecastData == null) savedInstanceState?.let {
            setData(Gson().fromJson(it.getString("forecast_data"), ForecastData::class.java),
                Gson().fromJson(it.getString("hourly_forecast"), HourlyWeatherForecast::class.java))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Gson writes a null field as the JSON text null, which fromJson reads back as null.
        outState.putString("forecast_data", Gson().toJson(forecastData))
        outState.putString("hourly_forecast", Gson().toJson(hourlyForecast))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The date is needed below to pick the hourly entries for the same day.
        if (forecastData == null || forecastData!!.dateTime == null) {
            (activity as BaseActivity).onEvent(errorEvent, mapOf("cause" to errorCause))
            return inflater.inflate(R.layout.fragment_empty_forecast, container, false)
        }

        val view = inflater.inflate(R.layout.fragment_extended_forecast, container, false)
        val data: ForecastData = forecastData!!

        val calendar = Calendar.getInstance()
        calendar.time = data.dateTime!!
        val forecasts: MutableList<WeatherData?> = ArrayList()
        // Keep only the hourly entries that fall on the same day as this forecast
        for (forecast in (hourlyForecast?.dataList ?: emptyList())) {
            val hourlyCalendar = Calendar.getInstance()
            hourlyCalendar.time = forecast!!.dateTime!!
            // Day, month and year are compared in the default time zone. For example, 23:00 on the
            // 4th and 01:00 on the 5th are kept apart.
            if (calendar[Calendar.DAY_OF_MONTH] == hourlyCalendar[Calendar.DAY_OF_MONTH] && calendar[Calendar.MONTH] == hourlyCalendar[Calendar.MONTH] && calendar[Calendar.YEAR] == hourlyCalendar[Calendar.YEAR]) {
                forecasts.add(forecast)
            }
        }
        val hourlyContainer = view.findViewById<LinearLayout>(R.id.hourly_container)!!
        // With no matching hours the container is removed from layout rather than left empty.
        hourlyContainer.visibility = if (forecasts.size > 0) View.VISIBLE else View.GONE
        for (hourlyForecast in forecasts) {
            val showStarForecast = createHourlyView(requireActivity(), hourlyForecast!!)
            hourlyContainer.addView(showStarForecast)
        }
        val tempData = data.tempData

        // A missing max defaults to 0, and 84.7 truncates to 84. The same ints also feed the
        // feels-like fallback below.
        val dailyTempHighValue = (tempData?.tempMax ?: 0.0).toInt()
        val dailyTempHigh = view.findViewById<TextView>(R.id.daily_temp_high)!!
        dailyTempHigh.text = String.format(
            Locale.getDefault(),
            "%d°",
            dailyTempHighValue,
        )

        val dailyTempLowValue = (tempData?.tempMin ?: 0.0).toInt()
        val dailyTempLow = view.findViewById<TextView>(R.id.daily_temp_low)!!
        dailyTempLow.text = String.format(
            Locale.getDefault(),
            "%d°",
            dailyTempLowValue,
        )

        val forecast = data.weatherList?.get(0)
        val conditionId = forecast?.conditionId ?: 0

        val icon: ImageView = view.findViewById<ImageView>(R.id.daily_icon)!!
        val iconRes = WeatherWidgetUtils.getWeatherConditionIcon(conditionId, forecast?.iconCode)
        icon.setImageResource(iconRes)

        val conditions = view.findViewById<TextView>(R.id.daily_conditions)!!
        conditions.text = StringUtils.toDisplayText(forecast?.moreInfo)

        val humidityValue = data.humidity ?: 0.0
        val humidity = view.findViewById<TextView>(R.id.daily_humidity)!!
        humidity.text = String.format(
            Locale.getDefault(),
            "%d%%",
            humidityValue.toInt(),
        )

        // Without a reported feels-like value, fall back to the heat index at 80° and above
        val feelsLike = data.feelsLikeData
        // With no feels-like data, a high of 85 goes to HeatIndex.calculate with the humidity,
        // while a high of 79 is shown as 79.
        val feelsLikeTempHighValue: Double = feelsLike?.tempDay
            ?: (if (dailyTempHighValue >= 80) HeatIndex.calculate(dailyTempHighValue, humidityValue) else dailyTempHighValue.toDouble())

        val feelsLikeTempHigh = view.findViewById<TextView>(R.id.daily_temps_max)!!
        feelsLikeTempHigh.text = String.format(
            Locale.getDefault(),
            "%d°",
            feelsLikeTempHighValue.toInt(),
        )

        // The low uses the night value, with the same 80 threshold applied to the daily low.
        val feelsLikeTempLowValue = feelsLike?.tempNight
            ?: (if (dailyTempLowValue >= 80) HeatIndex.calculate(dailyTempLowValue, humidityValue) else dailyTempLowValue.toDouble())

        val feelsLikeTempMin = view.findViewById<TextView>(R.id.daily_temps_min)!!
        feelsLikeTempMin.text = String.format(
            Locale.getDefault(),
            "%d°",
            feelsLikeTempLowValue.toInt(),
        )

        val windBearingDegree = data.degree?.toFloat() ?: 0f
        // The label names the reported bearing, so bearing 90 is named from 90.
        val windBearingValue = WeatherWidgetUtils.getCompassDirection(windBearingDegree)
        val windBearing = view.findViewById<TextView>(R.id.daily_wind_bearing)!!
        windBearing.text = windBearingValue

        val windSpeedValue1 = data.speed ?: 0f
        val windSpeedValue = windSpeedValue1.toInt()
        val windSpeed = view.findViewById<TextView>(R.id.daily_wind_speed)!!
        windSpeed.text =
            String.format(Locale.getDefault(), "%d mph", windSpeedValue)

        // Rain defaults to 0 and shows one decimal, e.g. "0.0 mm".
        val precipitationValue = (data.rain ?: 0f).toFloat()
        val precipitation = view.findViewById<TextView>(R.id.daily_precip)!!
        precipitation.text = String.format(
            Locale.getDefault(),
            "%.1f mm",
            precipitationValue,
        )

        val cloudValue = (data.cloud ?: 0f).toInt()
        val cloud = view.findViewById<TextView>(R.id.daily_cloud_cover)!!
        cloud.text = String.format(Locale.getDefault(), "%d%%", cloudValue)
        return view
    }

    companion object {
        /**
         * The hourly forecast may be null, which leaves the hourly row hidden.
         */
        fun newInstance(data: ForecastData, hourlyForecast: HourlyWeatherForecast?): ExtendedForecastFragment {
            val fragment = ExtendedForecastFragment()
            fragment.setData(data, hourlyForecast)
            return fragment
        }
    }
}
