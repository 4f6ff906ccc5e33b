package com.belmerix.launcher3.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader

/**
 * A list adapter over a plain list of items: subclasses create their holders from the inflater and
 * bind each item; a listener, when given, hears every row click with its position.
 */
abstract class LauncherAdapter<T, VH : RecyclerView.ViewHolder>(
    context: Context,
    protected val imageLoader: ImageLoader?,
    private val listener: AdapterView.OnItemClickListener?
) : RecyclerView.Adapter<VH>() {

    private val inflater = LayoutInflater.from(context)

    protected var mItems: List<T> = emptyList()

    /** Replaces the list (null empties it) and redraws every row. */
    var items: List<T>?
        get() = mItems
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            mItems = value.orEmpty()
            notifyDataSetChanged()
        }

    abstract fun onCreateViewHolder(layoutInflater: LayoutInflater, viewGroup: ViewGroup, viewType: Int): VH

    abstract fun onBindViewHolder(holder: VH, item: T, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = onCreateViewHolder(inflater, parent, viewType)

    override fun onBindViewHolder(holder: VH, position: Int) {
        onBindViewHolder(holder, mItems[position], position)
        listener?.let { l -> holder.itemView.setOnClickListener { l.onItemClick(null, it, holder.bindingAdapterPosition, 0) } }
    }

    override fun getItemCount(): Int = mItems.size
}
