/*
 * Reduces minutely data to a few precipitation values for a chart row and compares rows by those
 * values. Nulls are dropped before sampling, so indices 0, 6, 12, 18 and 24 count only non-null
 * values, and a null list gives null samples.
 */
package app.core

import androidx.databinding.BaseObservable
import com.belmerix.weather.api.model.MinutelyData
import com.belmerix.weather.lib.R

class PrecipitationChartItem(list: List<MinutelyData?>?): BaseObservable(), ListItem,
        ItemCallback {

    // every sixth precipitation sample, at most five of them
    val precipitationSamples = list
            ?.mapNotNull { it?.precipitation }
            ?.filterIndexed { index, _ -> index % 6 == 0 }
            ?.take(5)

    override val layoutId: Int = R.layout.P
    override fun isSameItem(newItem: ListItem): Boolean = layoutId == newItem.layoutId
    override fun isSameContent(newItem: ListItem): Boolean {
        return newItem is PrecipitationChartItem && precipitationSamples == newItem.precipitationSamples
    }
}
