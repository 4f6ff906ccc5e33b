/*
 * Shows photos in a RecyclerView grid. Each cell inflates the wallpaper item layout, and
 * PhotoViewHolder loads the photo's medium image through the adapter's Glide request manager. The
 * photo's average color becomes a solid placeholder, so a cell shows a tint while its image loads.
 * addItems appends to the list and redraws the whole grid.
 */
package app.core

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.android.launcher3.R
import com.belmerix.api.pexels.model.Photo

class PhotoGridAdapter(context: Context, onItemClickListener: OnItemClickListener?) : ItemListAdapter<Photo>(context, ImageLoading.requestManager(context), onItemClickListener) {

    override fun addItems(items: MutableList<Photo>) {
        mItems.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        container: ViewGroup,
        viewType: Int
    ): PhotoViewHolder {
        // attachToRoot is false because the RecyclerView adds the view itself.
        val view = layoutInflater.inflate(
            R.layout.activity_collection_wallpapers_wallpaper_item,
            container,
            false
        )
        return PhotoViewHolder(view)
    }

    protected fun bindPhotoHolder(holder: PhotoViewHolder, item: Photo, position: Int) {
        holder.bindPhoto(requestManager, item)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Photo?, position: Int) {
        // Every holder comes from onCreateViewHolder, so the cast holds; a null item throws here.
        bindPhotoHolder(holder as PhotoViewHolder, item!!, position)
    }

    class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageView: ImageView = itemView.findViewById(R.id.image)

        private fun parseColor(photo: Photo): Int {
            // Falls back to dark gray when avgColor does not parse; a value like "abc", for
            // example, gives DKGRAY.
            var color = Color.DKGRAY
            try {
                color = Color.parseColor(photo.avgColor)
            } catch (e: Exception) {
            }
            return color
        }

        fun bindPhoto(
            requestManager: com.bumptech.glide.RequestManager,
            wallpaper: Photo
        ) {
            val placeholder = ColorDrawable(parseColor(wallpaper))

            // Clears any image a recycled holder still shows from an earlier photo before the new
            // load starts.
            imageView.setImageResource(0)

            requestManager
                .load(wallpaper.src.medium)
                .Z(placeholder)
                .into(imageView)
        }
    }
}
