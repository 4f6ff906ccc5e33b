/*
 * Abstract video-list adapter over ItemListAdapter: items are cast to Video and bound through
 * VideoViewHolder with the adapter's request manager, and a tap reports the position and video to
 * the supplied listener. addItems appends to the current list rather than replacing it, then
 * redraws every row.
 */
package app.core

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.android.launcher3.R
import com.belmerix.videoplayer.lib.model.Video

/**
 * The base adapter receives a Glide-built object carrying the thumbnail placeholder drawable in
 * three settings.
 */
abstract class VideoListAdapter protected constructor(context: Context, private val mListener: VideoClickListener) : ItemListAdapter(context,
    com.bumptech.glide.Aux.t(context).a(GlideRequestOptions().k(R.drawable.vpl_video_thumbnail_placeholder)
    .m(R.drawable.vpl_video_thumbnail_placeholder).Y(R.drawable.vpl_video_thumbnail_placeholder)), null) {
    override fun addItems(items: MutableList<Any?>) {
        mItems.addAll(items)
        notifyDataSetChanged()
    }

    protected open fun bindVideo(holder: VideoViewHolder, item: Video, position: Int) {
        holder.bind(getItem(position) as Video, getRequestManager())
        holder.itemView.setOnClickListener({ view -> mListener.onVideoClick(position, getItem(position) as Video) })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any?, position: Int) {
        bindVideo(holder as VideoViewHolder, item as Video, position)
    }
}
