package app.core

import android.content.Context
import android.text.SpannableString
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.BaseObservable

import com.belmerix.weather.api.model.DailyData
import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.util.WeatherWidgetUtils

import java.text.SimpleDateFormat
import java.util.Locale

import kotlin.math.roundToInt

/**
 * List item for one day of the forecast.
 */
class DailyForecastItem(
    private val forecastData: DailyData,
    private val index: Int
) : BaseObservable(), ListItem, ItemCallback, Expandable {

    /**
     * Each item keeps its own formatters because SimpleDateFormat is not thread-safe.
     */
    private val dayFormat = SimpleDateFormat("EEE", Locale.getDefault())
    private val dateFormat = SimpleDateFormat("M/d", Locale.getDefault())
    override val layoutId = R.layout.Y
    /**
     * Matches on layout only, so any two daily items count as the same item.
     */
    override fun isSameItem(newItem: ListItem): Boolean = layoutId == newItem.layoutId
    override val itemKey: String
        get() = "daily_forecast"
    /**
     * Always false, so a matched daily item is always reported as changed.
     */
    override fun hasSameContents(newItem: ListItem): Boolean = false
    override var isExpanded = false

    fun getIndex(): Int = index

    val moreInfo: String
        get() = forecastData.weatherList?.firstOrNull()?.moreInfo?.let { DescriptionFormatter.format(it) }.orEmpty()

    fun formatDayName(): String {
        return forecastData.dateTime?.let { dayFormat.format(it) }.orEmpty()
    }

    fun formatShortDate(): String {
        return forecastData.dateTime?.let { dateFormat.format(it) }.orEmpty()
    }

    fun getConditionIcon(context: Context): Int? {
        return WeatherWidgetUtils.instance.getWeatherConditionIcon(
            forecastData.weatherList?.firstOrNull()?.conditionId ?: 0,
            forecastData.weatherList?.firstOrNull()?.iconCode
        )
    }

    fun getFeelsLikeText(): String {
        // A missing value shows "-°"; 21.6 shows "22°".
        return "${forecastData.feelsLikeData?.tempDay?.roundToInt() ?: "-"}°"
    }

    fun getMinTempText(): String {
        return "${forecastData.tempData?.tempMin?.roundToInt() ?: "-"}°"
    }

    fun getMaxTempText(): String {
        return "${forecastData.tempData?.tempMax?.roundToInt() ?: "-"}°"
    }

    fun getWindText(context: Context): CharSequence {
        val speedUnit = WeatherPrefs.getSpeedUnitLabel(context)
        // Speed shows one decimal in the default locale, e.g. 3.24 becomes "3.2". A missing speed
        // shows "0" and a missing direction shows "-". The "{i}" marker is replaced by the icon
        // below.
        val spannable = SpannableString(
            "${forecastData.windSpeed?.let { "%.1f".format(it.toDouble()) } ?: 0} $speedUnit {i} ${forecastData.windDegree?.let {
                WeatherWidgetUtils.instance.getCompassDirection(
                    it.toDouble()
                )
            } ?: "-"}"
        )

        // Throws if the drawable cannot be loaded.
        val icon = ContextCompat.getDrawable(context, R.drawable.u)!!
        DrawableCompat.setTint(icon, context.getTextColorTertiary())
        icon.setBounds(0, 0, 16.dp, 16.dp)
        // 255 * 0.5 = 127.5, which rounds to 128.
        icon.alpha = (255 * .5f).roundToInt()
        // The marker comes from the template above, so the span covers exactly its three
        // characters.
        val start = spannable.indexOf("{i}")
        spannable.setSpan(
            ImageSpan(icon, DynamicDrawableSpan.ALIGN_BOTTOM),
            start,
            start + 3,
            SPAN_INCLUSIVE_EXCLUSIVE
        )

        return spannable
    }

    fun getHumidityText(): String {
        return "${forecastData.humidity?.roundToInt() ?: "-"}" + "%"
    }

    fun getPrecipitationText(): String {
        // The probability is a fraction scaled to percent, so 0.35 shows "35%".
        return "${
            forecastData.precipitationProbability?.let {
                it * 100
            }?.roundToInt() ?: "-"
        }" + "%"
    }

    companion object
}
