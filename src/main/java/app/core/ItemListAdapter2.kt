/*
 * Base RecyclerView adapter over an untyped item list. RecyclerView's create and bind calls go to
 * abstract overloads that receive the shared inflater or the item at that position. Each bind can
 * also attach an optional click callback. Subclasses get a Coil image loader from the Hilt
 * application graph.
 */
package app.core

import android.content.Context
import android.view.View

abstract class ItemListAdapter2(context: Context, private val mListener: ((View, Any?, Int) -> Unit)?) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    private val mInflater = android.view.LayoutInflater.from(context)
    private val mImageLoader = dagger.hilt.android.EntryPointAccessors.fromApplication(context.applicationContext, ImageLoaderEntryPoint::class.java).imageLoader()
    private var mItems: kotlin.collections.List<Any?> = ArrayList()
    protected val imageLoader: coil.ImageLoader
        get() = mImageLoader

    abstract fun onCreateViewHolder(inflater: android.view.LayoutInflater, parent: android.view.ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return onCreateViewHolder(mInflater, parent, viewType)
    }

    protected abstract fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, item: Any?, position: Int)
    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        val item: Any? = mItems[position]
        onBindViewHolder(holder, item, position)
        if (mListener != null) {
            // The item is captured at bind time, but the position is read at click time, so it can
            // be -1 if the item was removed meanwhile.
            holder.itemView.setOnClickListener({ view: android.view.View -> mListener.invoke(view, item, holder.getBindingAdapterPosition()) })
        }
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    fun setItems(items: kotlin.collections.List<Any?>) {
        // The list is kept by reference, not copied, and every row is redrawn.
        mItems = items
        notifyDataSetChanged()
    }
}
