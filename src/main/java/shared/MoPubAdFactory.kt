package shared

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.mopub.nativeads.MoPubAdRenderer
import com.mopub.nativeads.MoPubNativeAdPositioning
import com.mopub.nativeads.MoPubRecyclerAdapter

object MoPubAdFactory {

    /** Wraps the adapter so native ads are placed at the positions, drawn by the renderers. */
    @JvmStatic
    fun createAdapter(
        activity: Activity,
        adapter: RecyclerView.Adapter<*>?,
        positioning: MoPubNativeAdPositioning.MoPubClientPositioning,
        vararg renderers: MoPubAdRenderer
    ): MoPubRecyclerAdapter = MoPubRecyclerAdapter(activity, adapter, positioning).apply {
        renderers.forEach { registerAdRenderer(it) }
    }
}
