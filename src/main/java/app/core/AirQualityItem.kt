/*
 * Binds the first air-pollution reading from a nullable AirPollutionData into an air-quality list
 * row. The overall index drives a description, a number, a gauge and an alert, and four pollutant
 * cards each get a colour and a rounded value. isSameItem matches rows by layout alone, while
 * isSameContent compares the wrapped data, so two rows with this layout count as the same item and
 * differ in content only when their data is unequal.
 */
package app.core

import android.view.View
import androidx.databinding.BaseObservable
import com.belmerix.weather.api.model.AirPollutionData
import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.util.WeatherWidgetUtils
import com.belmerix.weather.lib.widget.AQIndexReadingItem
import kotlin.math.max
import kotlin.math.roundToInt

class AirQualityItem(private val data: AirPollutionData?) : BaseObservable(), ListItem, ItemCallback,
    ItemType {

    override val layoutId: Int = R.layout.item_air_quality

    private fun bindComponent(
        indexCard: AQIndexReadingItem, component: String, amount: Double?
    ) {
        // Colour is set before the value. bindColor falls back to 0.0 for a null amount, so a
        // missing reading still gets a colour while its text stays empty.
        bindColor(indexCard, component, amount)
        bindValue(indexCard, amount)
    }

    private fun bindColor(
        indexCard: AQIndexReadingItem, component: String, amount: Double?
    ) {
        val context = indexCard.context
        indexCard.setColor(
            WeatherWidgetUtils.getPollutantColor(context, component, amount ?: 0.0)
        )
    }

    private fun bindValue(indexCard: AQIndexReadingItem, amount: Double?) {
        // Rounds to the nearest whole number, so 12.6 shows "13"; a null amount shows an empty
        // string.
        indexCard.setValue(amount?.roundToInt()?.toString().orEmpty())
    }

    override fun isSameItem(newItem: ListItem): Boolean {
        return this.layoutId == newItem.layoutId
    }

    override fun isSameContent(newItem: ListItem): Boolean {
        return (newItem as? AirQualityItem)?.let {
            this.data == it.data
        } ?: false
    }

    override fun bind(holder: BindingViewHolder) {
        val binding = holder.binding as ItemAirQualityBinding
        val item = data?.list?.firstOrNull()
        item?.main?.aqi?.let {
            binding.aqiDescription.text = WeatherWidgetUtils.getWindSpeedDescription(
                binding.root.context, it.toDouble()
            )
            // The shown number is at least 1, so an index of 0 reads "1" while the gauge still
            // gets 0.0.
            binding.aqiValue.text = max(it, 1L).toString()
            binding.aqiGauge.value = it.toDouble()
            // The alert appears only for an index of 5 or more.
            binding.alert.visibility = if (it >= 5) View.VISIBLE else View.GONE
        } ?: run {
            // With no reading or no index, every field is reset to a placeholder, so a reused view
            // keeps no earlier values.
            binding.aqiDescription.text = ""
            binding.aqiValue.text = "-"
            binding.aqiGauge.value = 0.0
            binding.alert.visibility = View.GONE
        }
        item?.components?.let { components ->
            for (key in components.keys) {
                // Keys other than these four are ignored, and a card whose key is missing from the
                // map keeps whatever it showed before.
                when (key) {
                    "no2" -> bindComponent(binding.aqIndexNo2, key, components[key])
                    "o3" -> bindComponent(binding.aqIndexO3, key, components[key])
                    "pm10" -> bindComponent(binding.aqIndexPm10, key, components[key])
                    "pm2_5" -> bindComponent(binding.aqIndexPm25, key, components[key])
                }
            }
        } ?: run {
            // Without a components map, all four cards get 0.0, so each shows "0" with the colour
            // for zero.
            bindComponent(binding.aqIndexNo2, "no2", 0.0)
            bindComponent(binding.aqIndexO3, "o3", 0.0)
            bindComponent(binding.aqIndexPm10, "pm10", 0.0)
            bindComponent(binding.aqIndexPm25, "pm2_5", 0.0)
        }
    }
}
