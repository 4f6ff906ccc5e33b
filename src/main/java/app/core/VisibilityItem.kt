/*
 * List entry for visibility data that holds a possibly null weather data point and turns it,
 * together with the user's unit preference, into the visibility gauge's inputs.
 */
package app.core

import com.belmerix.weather.lib.R

class VisibilityItem(private val mDataPoint: com.belmerix.weather.api.model.DataPoint?) : androidx.databinding.BaseObservable(), ListItem, ItemCallback {
    private val mLayout: Int = R.layout.visibility_item

    /**
     * All visibility items share one layout, so they always count as the same item; their content
     * differs only when their data points are unequal.
     */
    override fun isSameItem(newItem: ListItem): Boolean {
        return layoutId == newItem.layoutId
    }

    override fun isSameContent(newItem: ListItem): Boolean {
        return if (newItem is VisibilityItem) {
            mDataPoint == newItem.mDataPoint
        } else false
    }

    override val layoutId: Int
        get() = mLayout

    fun getVisibilityUnit(context: android.content.Context): com.belmerix.weather.lib.widget.VisibilityGaugeView.Unit {
        val unit: net.aksingh.owmjapis.core.OWM.Unit = WeatherPrefs.getUnit(context)
        // METRIC maps to the metric gauge; every other unit falls back to imperial.
        return when (unit) {
            net.aksingh.owmjapis.core.OWM.Unit.METRIC -> com.belmerix.weather.lib.widget.VisibilityGaugeView.Unit.METRIC
            else -> com.belmerix.weather.lib.widget.VisibilityGaugeView.Unit.IMPERIAL
        }
    }

    fun getVisibility(context: android.content.Context): Int {
        // With no data point, the visibility reads as 0.
        return mDataPoint?.visibility ?: 0
    }
}
