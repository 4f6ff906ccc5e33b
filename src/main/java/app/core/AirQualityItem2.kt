/*
 * Shows the air quality index from the first air-pollution reading in a grid cell, filling a text
 * label, a number, a gauge and an alert marker. It also provides the checks a list adapter uses
 * when diffing, to decide whether a row is the same item and whether it must be rebound.
 */
package app.core

import android.view.View
import androidx.databinding.BaseObservable
import com.belmerix.weather.api.model.AirPollutionData
import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.util.WeatherWidgetUtils

class AirQualityItem2(private val data: AirPollutionData?) :
    BaseObservable(), ListItem, ItemCallback, ItemType {

    override val layoutId: Int = R.layout.M

    override fun isSameItem(newItem: ListItem): Boolean {
        // Identity depends on the layout alone, so any two items with this layout count as the
        // same row, and isSameContent alone decides whether it is rebound.
        return layoutId == newItem.layoutId
    }

    override fun bind(holder: BindingViewHolder) {
        val binding = holder.binding as ItemGridAqIndexBinding
        // A null anywhere in this chain, or an empty reading list, sends the cell to the
        // placeholder branch.
        val i = data?.list?.firstOrNull()?.main?.aqi
        if (i != null) {
            val value = i.toDouble()
            binding.description.text =
                WeatherWidgetUtils.getWindSpeedDescription(binding.root.context, value)
            // The number shown is never below 1; an index of 0 shows "1" while the gauge still
            // gets 0.0.
            binding.value.text = Math.max(i, 1L).toString()
            binding.gauge.value = value
            // The alert appears only for an index of 5 or higher.
            binding.alert.visibility = if (value >= 5) View.VISIBLE else View.GONE
        } else {
            binding.description.text = ""
            binding.value.text = "-"
            binding.gauge.value = 0.0
            binding.alert.visibility = View.GONE
        }
    }

    override fun isSameContent(newItem: ListItem): Boolean =
        newItem is AirQualityItem2 && data == newItem.data


}
