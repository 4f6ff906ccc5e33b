package shared

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.core.BR
import app.core.BindingViewHolder
import app.core.CurrentConditionsItem
import app.core.CurrentWeatherItem
import app.core.AirQualityItem
import app.core.HumidityItem
import app.core.ItemCallback
import app.core.ItemType
import app.core.ListItem
import app.core.MoonPhaseInfo
import app.core.PressureItem
import app.core.SunCountdown
import app.core.SunTimesItem
import app.core.TitleItem
import app.core.VisibilityItem
import app.core.RadarPreviewItem
import app.core.WeatherUvBarItem
import coil.ImageLoader
import com.belmerix.weather.api.model.HurricaneResponse
import com.belmerix.weather.api.model.OneCallForecast
import com.belmerix.weather.lib.activity.ContentCallbacks
import com.belmerix.weather.lib.model.ForecastLocation

/**
 * The home feed: builds its cards from a location's forecast and binds each through its layout's
 * data binding (variable viewModel = the item, listItemPosition = its row).
 */
open class ContentAdapter(
    protected val activity: FragmentActivity,
    protected val callbacks: ContentCallbacks,
    protected val imageLoader: ImageLoader
) : RecyclerView.Adapter<BindingViewHolder>() {

    private var items: List<ListItem> = emptyList()
    private var location: ForecastLocation? = null
    private var forecast: OneCallForecast? = null
    private var hurricane: HurricaneResponse.Hurricane? = null
    private var adsEnabled = true
    private var active = true

    fun setAdsEnabled(enabled: Boolean) {
        adsEnabled = enabled
    }

    fun setForecast(location: ForecastLocation, forecast: OneCallForecast) {
        this.location = location
        this.forecast = forecast
        submit(buildItems(location, forecast))
    }

    fun setHurricane(hurricane: HurricaneResponse.Hurricane) {
        this.hurricane = hurricane
    }

    fun pause() {
        active = false
    }

    /** Rebinds every row when asked, so rows that show the time of day are current again. */
    @SuppressLint("NotifyDataSetChanged")
    fun resume(rebind: Boolean) {
        active = true
        if (rebind) notifyDataSetChanged()
    }

    protected open fun buildItems(location: ForecastLocation, forecast: OneCallForecast): List<ListItem> {
        val items = mutableListOf<ListItem>(CurrentWeatherItem(location, forecast))
        forecast.currentData?.let { current ->
            items += CurrentConditionsItem(current)
            items += TitleItem(activity.getString(com.home.weather.radar.R.string.title_current_details))
            items += HumidityItem(current)
            items += PressureItem(current, forecast.hourlyList)
            items += WeatherUvBarItem(forecast.hourlyList)
            items += VisibilityItem(current)
        }
        items += RadarPreviewItem(location)
        items += AirQualityItem(location.airPollution)
        items += SunCountdown(location)
        items += SunTimesItem(location)
        items += MoonPhaseInfo(location)
        return items
    }

    private fun submit(newItems: List<ListItem>) {
        val old = items
        items = newItems
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
                val item = old[oldPos]
                return if (item is ItemCallback) item.isSameItem(newItems[newPos]) else item.layoutId == newItems[newPos].layoutId
            }
            override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
                val item = old[oldPos]
                return item is ItemCallback && item.isSameContent(newItems[newPos])
            }
        }).dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].layoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder =
        BindingViewHolder.create(parent, viewType)

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        onBindViewHolder(holder, items[position], position)
    }

    open fun onBindViewHolder(holder: BindingViewHolder, item: ListItem, i: Int) {
        holder.binding.setVariable(BR.viewModel, item)
        holder.binding.setVariable(BR.listItemPosition, i)
        holder.binding.setVariable(BR.clickHandler, callbacks)
        (item as? ItemType)?.bind(holder)
        holder.binding.executePendingBindings()
    }
}
