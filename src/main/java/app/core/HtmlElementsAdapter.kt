/*
 * Renders a list of HTML-derived blocks in a RecyclerView: six header levels, paragraphs, bullet
 * lists, images and empty spacers. Each item reports an integer view type, onCreateViewHolder
 * turns that code into a layout and holder class, and onBindViewHolder casts the item to the model
 * its holder expects, so a type code and its holder must stay paired. Text is parsed with
 * HtmlCompat in compact mode and has clickable links, and images are fetched with Glide.
 */
package app.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.belmerix.spoco.lib.R

class HtmlElementsAdapter(
    context: Context
) : RecyclerView.Adapter<HtmlElementsAdapter.BaseViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Starts empty; assigning a new list calls notifyDataSetChanged, so every visible row is
     * rebound with no per-item diff.
     */
    var items: List<HtmlItem> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The codes 9900 to 9909 returned by the item classes are the only ones onCreateViewHolder
     * accepts; any other value throws IllegalArgumentException when a holder is created.
     */
    interface HtmlItem {
        // view type handled by onCreateViewHolder
        fun type(): Int
    }

    /**
     * The six header classes differ only in their type code, from 9901 for primary up to 9906 for
     * senary, which picks a different layout for the same HeaderViewHolder.
     */
    class PrimaryHeader(html: String, imageUrl: String? = null) : Header(html, imageUrl) {
        override fun type(): Int = 9901
    }

    class SecondaryHeader(html: String, imageUrl: String? = null) : Header(html, imageUrl) {
        override fun type(): Int = 9902
    }

    class TertiaryHeader(html: String, imageUrl: String? = null) : Header(html, imageUrl) {
        override fun type(): Int = 9903
    }

    class QuaternaryHeader(html: String, imageUrl: String? = null) : Header(html, imageUrl) {
        override fun type(): Int = 9904
    }

    class QuinaryHeader(html: String, imageUrl: String? = null) : Header(html, imageUrl) {
        override fun type(): Int = 9905
    }

    class SenaryHeader(html: String, imageUrl: String? = null) : Header(html, imageUrl) {
        override fun type(): Int = 9906
    }

    class UnorderedList(val items: List<String>) : HtmlItem {
        override fun type(): Int = 9907
    }

    class Paragraph(val text: String) : HtmlItem {
        override fun type(): Int = 9900
    }

    class Image(val url: String) : HtmlItem {
        override fun type(): Int = 9908
    }

    /**
     * Maps to a bare FrameLayout holder that onBindViewHolder never touches.
     */
    class EmptyItem : HtmlItem {
        override fun type(): Int = 9909
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // EmptyViewHolder has no branch, so empty items get no binding; a custom HtmlItem that
        // returns, say, 9900 without being a Paragraph makes the cast throw ClassCastException.
        when (holder) {
            is ParagraphViewHolder -> holder.bindItem(items[position] as Paragraph)
            is HeaderViewHolder -> holder.bindItem(items[position] as Header)
            is UnorderedListViewHolder -> holder.bindItem(items[position] as UnorderedList)
            is ImageViewHolder -> holder.bindItem(items[position] as Image)
        }
    }

    /**
     * Each header code inflates its own layout but shares HeaderViewHolder, so every header layout
     * must contain views with the ids icon and text1.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            9900 -> {
                val itemView = inflater.inflate(R.layout.z, parent, false)
                ParagraphViewHolder(itemView)
            }
            9901 -> {
                val itemView = inflater.inflate(R.layout.s, parent, false)
                HeaderViewHolder(itemView)
            }
            9902 -> {
                val itemView = inflater.inflate(R.layout.t, parent, false)
                HeaderViewHolder(itemView)
            }
            9903 -> {
                val itemView = inflater.inflate(R.layout.u, parent, false)
                HeaderViewHolder(itemView)
            }
            9904 -> {
                val itemView = inflater.inflate(R.layout.v, parent, false)
                HeaderViewHolder(itemView)
            }
            9905 -> {
                val itemView = inflater.inflate(R.layout.w, parent, false)
                HeaderViewHolder(itemView)
            }
            9906 -> {
                val itemView = inflater.inflate(R.layout.x, parent, false)
                HeaderViewHolder(itemView)
            }
            9907 -> {
                val itemView = inflater.inflate(R.layout.A, parent, false)
                UnorderedListViewHolder(itemView)
            }
            9908 -> {
                val itemView = inflater.inflate(R.layout.y, parent, false)
                ImageViewHolder(itemView)
            }
            9909 -> {
                EmptyViewHolder(FrameLayout(parent.context))
            }
            else -> {
                throw IllegalArgumentException("unrecognized view type, $viewType")
            }
        }
    }

    abstract class BaseViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView)

    class EmptyViewHolder(
        itemView: View
    ) : BaseViewHolder(itemView)

    class ParagraphViewHolder(
        itemView: View
    ) : BaseViewHolder(itemView) {

        private val textView: TextView = itemView.findViewById(android.R.id.text1)

        fun bindItem(paragraph: Paragraph) {
            // The trim drops the leading and trailing whitespace that fromHtml leaves, such as
            // trailing line breaks, and keeps the spans.
            textView.text = HtmlCompat
                .fromHtml(paragraph.text, HtmlCompat.FROM_HTML_MODE_COMPACT)
                .trim()
            // LinkMovementMethod lets taps on parsed anchor links act as clicks instead of plain
            // text.
            textView.movementMethod = LinkMovementMethod()
        }
    }

    class UnorderedListViewHolder(
        itemView: View
    ) : BaseViewHolder(itemView) {

        private val list: LinearLayout = itemView.findViewById(android.R.id.list)

        fun bindItem(unorderedList: UnorderedList) {
            // Holders are recycled, so rows from the previously bound list are removed first;
            // otherwise a reused holder would append new rows after the old ones.
            list.removeAllViews()

            unorderedList.items.forEach {
                // One row per string: a list of three strings yields three inflated rows, each
                // with its own text1 TextView.
                val view = View.inflate(itemView.context, R.layout.B, null)
                view
                    .findViewById<TextView>(android.R.id.text1)
                    .apply {
                        text = HtmlCompat
                            .fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT)
                            .trim()
                        movementMethod = LinkMovementMethod()
                    }
                list.addView(view)
            }
        }
    }

    class ImageViewHolder(
        itemView: View
    ) : BaseViewHolder(itemView) {

        private val imageView: ImageView = itemView.findViewById(android.R.id.icon)

        fun bindItem(image: Image) {
            // Resetting the image first keeps a recycled holder from showing the previous item's
            // picture while the new one loads.
            imageView.setImageResource(R.drawable.c)

            // The requested size is the screen width in pixels by Int.MAX_VALUE, which leaves the
            // height unconstrained.
            Glide
                .with(itemView)
                .asBitmap()
                .load(image.url)
                .override(itemView.context.resources.displayMetrics.widthPixels, Int.MAX_VALUE)
                .downsample(DownsampleStrategy.d)
                .A0(object : RequestListener<Bitmap> {
                    private fun showPlaceholder(iv: ImageView) {
                        iv.setImageResource(R.drawable.b)
                    }

                    private fun showBitmap(iv: ImageView, res: Bitmap) {
                        // The cast requires the ImageView's parent to be a ConstraintLayout; the
                        // ratio makes the view follow the bitmap's shape, for example a 1200 by
                        // 800 bitmap gives "1200:800", a 3:2 box.
                        iv.layoutParams = (iv.layoutParams as ConstraintLayout.LayoutParams).apply {
                            dimensionRatio = "${res.width}:${res.height}"
                        }
                        iv.setImageBitmap(res)
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Posting runs the update through the view's own queue on the UI thread;
                        // returning true tells Glide the failure is handled, so no target is
                        // notified.
                        imageView.post {
                            showPlaceholder(imageView)
                        }
                        return true
                    }

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A null bitmap leaves the reset image in place; returning true keeps
                        // Glide from passing the bitmap on to a target.
                        if (resource != null) {
                            imageView.post {
                                showBitmap(imageView, resource)
                            }
                        }
                        return true
                    }
                })
                .G0()
        }
    }

    class HeaderViewHolder(
        itemView: View
    ) : BaseViewHolder(itemView) {

        private val icon: ImageView = itemView.findViewById(android.R.id.icon)

        private val text: TextView = itemView.findViewById(android.R.id.text1)

        fun bindItem(header: Header) {
            // Visibility is set on every bind because holders are recycled: a URL shows the icon
            // and loads into it, and no URL hides it.
            header.imageUrl?.let {
                icon.visibility = View.VISIBLE

                Glide
                    .with(itemView)
                    .load(it)
                    .A0(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // The icon is hidden on failure; returning false still lets Glide
                            // notify the icon target as usual.
                            icon.visibility = View.GONE
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide place the loaded drawable into the icon
                            // view.
                            return false
                        }
                    })
                    .into(icon)
            } ?: run {
                icon.visibility = View.GONE
            }

            text.text = HtmlCompat
                .fromHtml(header.html, HtmlCompat.FROM_HTML_MODE_COMPACT)
                .trim()
            text.movementMethod = LinkMovementMethod()
        }
    }

    /**
     * Shared base for the six header levels: html is the heading text parsed on bind, and imageUrl
     * is an optional icon URL.
     */
    abstract class Header(
        val html: String,
        val imageUrl: String?
    ) : HtmlItem

    /**
     * The counter lives in the companion object, so all adapter instances share it.
     */
    companion object Counter {
        private var counter = 0

        fun nextValue(): Int {
            // The pre-increment returns the new value, so the first call gives 1 and the next
            // gives 2.
            return ++counter
        }
    }
}
