/*
 * Holds up to seven precipitation values for a bar row, taken at indexes 0, 10, up to 60 after
 * null entries are dropped. Diffing matches items by layout alone and compares the sample lists
 * for content.
 */
package app.core

import androidx.databinding.BaseObservable

import com.belmerix.weather.api.model.MinutelyData
import com.belmerix.weather.lib.R

class PrecipitationBarsItem(data: List<MinutelyData?>?) : BaseObservable(), ListItem, ItemCallback {

    // Every tenth minutely sample, at most seven of them.
    val precipitationSamples: List<Double>? = data
        ?.mapNotNull { it?.precipitation }
        ?.filterIndexed { i, _ -> i % 10 == 0 }
        ?.take(7)

    override val layoutId = R.layout.o0

    override fun isSameItem(newItem: ListItem): Boolean = layoutId == newItem.layoutId

    override fun isSameContent(newItem: ListItem): Boolean =
        newItem is PrecipitationBarsItem && precipitationSamples == newItem.precipitationSamples

}
