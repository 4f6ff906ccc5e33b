/*
 * Shows web camera entries as list rows. Each row is inflated from item_web_cam, and its Holder
 * looks up its image, title and description views once. On each bind, the camera's preview image
 * is loaded through a Glide request manager and the two text views are filled. The optional click
 * listener is handed straight to the base adapter.
 */
package com.belmerix.weather.lib.activity.cam

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.activity.cam.model.WebCamsResponse.WebCam

import app.core.ItemListAdapter
import app.core.OnItemClickListener

class WebCamsAdapter(context: Context, itemClickListener: OnItemClickListener?) :
    ItemListAdapter<WebCam, WebCamsAdapter.Holder>(context, Glide.with(context), itemClickListener) {
    override fun onBindViewHolder(holder: Holder, item: WebCam, position: Int) {
        // The request manager is fetched on each bind and passed in, so Holder keeps no reference
        // to Glide itself.
        val requestManager: RequestManager = getRequestManager()
        holder.bindTo(requestManager, item)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, viewGroup: ViewGroup, viewType: Int): Holder {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent here
        // only supplies layout params.
        val view: View = layoutInflater.inflate(R.layout.item_web_cam, viewGroup, false)
        return Holder(view)
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView
        private val description: TextView
        /**
         * The !! makes a layout missing any of these ids fail when the holder is created rather
         * than later, on bind.
         */
        private val image: ImageView = itemView.findViewById<ImageView>(R.id.image)!!

        init {
            title = itemView.findViewById<TextView>(R.id.title)!!
            description = itemView.findViewById<TextView>(R.id.description)!!
        }

        fun bindTo(requestManager: RequestManager, item: WebCam) {
            // If any of image, current or preview is null, null is passed to load. Because rows
            // are reused, loading on every bind replaces the previous camera's picture.
            requestManager.load(item.image?.current?.preview).into(image)
            title.text = item.title
            // A camera with no location leaves city null, and the text view then shows nothing.
            description.text = item.location?.city
        }
    }
}
