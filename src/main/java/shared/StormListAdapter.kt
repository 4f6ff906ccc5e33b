package shared

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.BaseObservable
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.core.BR
import app.core.BindingViewHolder
import app.core.StormItemClickHandler
import app.core.StormListItem
import coil.ImageLoader
import com.belmerix.weather.api.model.HurricaneResponse
import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.activity.ContentCallbacks
import com.belmerix.weather.lib.util.WeatherWidgetUtils

/**
 * The storms tab's list: a card (item_linear_storm) per storm with its name, its kind and its
 * winds; a click opens the storm tracker map at the storm's current position, or goes to the
 * given click handler (the storms screen opens the storm's own screen).
 */
class StormListAdapter(
    private val activity: FragmentActivity,
    private val callbacks: ContentCallbacks?,
    private val imageLoader: ImageLoader,
    private val clickHandler: StormItemClickHandler? = null
) : ListAdapter<HurricaneResponse.Hurricane, BindingViewHolder>(SAME_STORM), StormItemClickHandler {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder =
        BindingViewHolder.create(parent, R.layout.item_linear_storm)

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.binding.setVariable(BR.item, StormItem(getItem(position)))
        holder.binding.setVariable(BR.clickHandler, clickHandler ?: this)
        holder.binding.setVariable(BR.listItemPosition, position)
        holder.binding.executePendingBindings()
    }

    override fun onItemClick(view: View, storm: HurricaneResponse.Hurricane, position: Int?) {
        val loc = storm.currentPosition?.loc ?: return
        // 3 is the storm tracker map (WeatherMapsActivity.MapType.STORM_TRACKER)
        callbacks?.showWeatherMap(0, loc.lat ?: return, loc.long ?: return, 3)
    }

    /** A storm as its card shows it. */
    class StormItem(private val storm: HurricaneResponse.Hurricane) : BaseObservable(), StormListItem {
        override fun getTitle(context: Context): CharSequence = storm.name.orEmpty()

        /** Its kind now, with its strongest winds when known, e.g. "Category 3 hurricane, 120 mph". */
        override fun getDescription(context: Context): CharSequence {
            val details = storm.currentPosition?.details
            val kind = context.getString(WeatherWidgetUtils.getStormLabelRes(details?.stormCat))
            return details?.windSpeedMPH?.let { "$kind, ${it.toInt()} mph" } ?: kind
        }

        override fun getIconUrl(context: Context): String? = null

        override fun getStorm(): HurricaneResponse.Hurricane = storm
    }

    private companion object {
        val SAME_STORM = object : DiffUtil.ItemCallback<HurricaneResponse.Hurricane>() {
            override fun areItemsTheSame(oldItem: HurricaneResponse.Hurricane, newItem: HurricaneResponse.Hurricane) = oldItem.name == newItem.name
            override fun areContentsTheSame(oldItem: HurricaneResponse.Hurricane, newItem: HurricaneResponse.Hurricane) = oldItem == newItem
        }
    }
}
