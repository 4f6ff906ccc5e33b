/*
 * A list item for a weather summary. Its summary text prefers the first alert's event over the
 * first weather entry's display text, and its content counts as changed when the data point or the
 * alerts differ.
 */
package app.core

import android.content.Context
import androidx.databinding.BaseObservable
import com.belmerix.launcher3.util.StringUtils
import com.belmerix.weather.api.model.Alert
import com.belmerix.weather.api.model.DataPoint
import com.belmerix.weather.lib.R

class WeatherSummaryItem(private val dataPoint: DataPoint?,
                         private val alerts: List<Alert>?) : BaseObservable(), ListItem, ItemCallback {

    override val layoutId: Int = R.layout.L

    /**
     * Any two items with this layout count as the same item, so a new summary is treated as the
     * old item with changed content.
     */
    override fun isSameItem(newItem: ListItem): Boolean {
        return layoutId == newItem.layoutId
    }

    override fun isSameContent(newItem: ListItem): Boolean {
        return newItem is WeatherSummaryItem &&
                dataPoint == newItem.dataPoint &&
                alerts == newItem.alerts
    }

    fun getSummary(context: Context): String? {
        return alerts?.firstOrNull()?.event
                ?: dataPoint?.weatherList?.firstOrNull()?.moreInfo?.let { StringUtils.toDisplayText(it) }
    }

}
