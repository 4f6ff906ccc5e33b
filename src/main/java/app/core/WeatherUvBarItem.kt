/*
 * List item that binds a UV index panel from weather data points. UV values are clamped to
 * 1.0–11.5. The first value drives the description, the rounded number, the bar and the high-UV
 * alert, and up to six values feed the bar chart. With no usable value, the views show blanks and
 * a dash.
 */
package app.core

import android.view.View
import androidx.databinding.BaseObservable
import com.belmerix.weather.api.model.DataPoint
import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.util.WeatherWidgetUtils
import kotlin.math.roundToInt

class WeatherUvBarItem(private val dataPoints: List<DataPoint?>?) : BaseObservable(), ListItem,
    ItemCallback, ItemType {
    /**
     * Any item with the same layout id counts as the same item, whatever its data.
     */
    override fun isSameItem(newItem: ListItem) = layoutId == newItem.layoutId

    override fun bind(holder: BindingViewHolder) {
        // Null points and null uvi are dropped; for example, 0.4 becomes 1.0 and 12.3 becomes
        // 11.5.
        val uvis = dataPoints?.mapNotNull { point ->
            point?.uvi?.coerceAtLeast(1.0)?.coerceAtMost(11.5)
        }
        val binding = holder.binding as BaseUvIndexBinding
        val uvi = uvis?.firstOrNull()
        uvi?.let {
            binding.descriptionView.text =
                WeatherWidgetUtils.getUvIndexDescription(
                    binding.root.context,
                    uvi
                )
            binding.valueView.text = Math.max(uvi.roundToInt(), 1).toString()
            binding.uvBar.value = uvi
            // The alert shows at 8.0 and above; for example, 7.9 hides it.
            if (uvi >= 8) {
                binding.alertView.visibility = View.VISIBLE
            } else {
                binding.alertView.visibility = View.GONE
            }
        } ?: run {
            binding.descriptionView.text = ""
            binding.valueView.text = "-"
            binding.uvBar.value = 0.0
            binding.alertView.visibility = View.GONE
        }
        // Runs in both branches; it is null when dataPoints is null and empty when no point had a
        // uvi.
        binding.barsLayout.uvis = uvis?.take(6)?.toDoubleArray()
    }

    override fun isSameContent(newItem: ListItem) =
        newItem is WeatherUvBarItem && dataPoints == newItem.dataPoints

    override val layoutId = R.layout.base_uv_index
}
