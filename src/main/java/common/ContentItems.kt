package common

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.belmerix.launcher3.ads.LifecycleAwareNativeAdView
import com.belmerix.weather.api.model.WeatherAlert
import com.home.weather.radar.R

/**
 * A row of the alerts tab; viewType picks its holder.
 */
open class ContentItem(val viewType: Int)

class AlertItem(val alert: WeatherAlert, viewType: Int) : ContentItem(viewType)

class EmptyItem(viewType: Int) : ContentItem(viewType)

class HeaderItem(val iconRes: Int, val title: String, viewType: Int) : ContentItem(viewType)

/**
 * A native ad row: the ad view is requested once, for as long as the lifecycle lives.
 */
class CollapsibleItem(val adView: LifecycleAwareNativeAdView, private val lifecycle: Lifecycle, type: Int) : ContentItem(type) {
    var isLoaded = false
        private set

    fun load() {
        isLoaded = true
        adView.makeRequest(lifecycle)
    }
}

abstract class ContentViewHolder<T : ContentItem>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: T)
}

class HeaderViewHolder(itemView: View) : ContentViewHolder<HeaderItem>(itemView) {
    private val icon: ImageView = itemView.findViewById<ImageView>(R.id.header_icon)!!
    private val title: TextView = itemView.findViewById<TextView>(R.id.header_title)!!

    override fun bind(item: HeaderItem) {
        icon.setImageResource(item.iconRes)
        title.text = item.title
    }
}

/** An alert's event, its headline and when it expires. */
class AlertViewHolder(itemView: View) : ContentViewHolder<AlertItem>(itemView) {
    private val title: TextView = itemView.findViewById<TextView>(R.id.alert_title)!!
    private val headline: TextView = itemView.findViewById<TextView>(R.id.alert_headline)!!

    override fun bind(item: AlertItem) {
        title.text = item.alert.event
        headline.text = item.alert.headline
    }
}

class EmptyViewHolder(itemView: View) : ContentViewHolder<EmptyItem>(itemView) {
    override fun bind(item: EmptyItem) {}
}

/** Holds the ad row's view, moved here from any holder that showed it before. */
class NativeBannerViewHolder(itemView: View) : ContentViewHolder<CollapsibleItem>(itemView) {
    private val container: FrameLayout = itemView.findViewById<FrameLayout>(R.id.ad_container)!!

    override fun bind(item: CollapsibleItem) {
        (item.adView.parent as? ViewGroup)?.removeView(item.adView)
        container.removeAllViews()
        container.addView(item.adView)
    }
}
