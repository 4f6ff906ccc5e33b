/*
 * An item's layoutId serves as its view type, so onCreateViewHolder inflates that layout straight
 * from viewType, and holders are recycled only between rows of the same layout.
 */
package com.belmerix.common_library.databinding.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.belmerix.common_library.BR

/**
 * Rows of several data-bound layouts: each item names its layout, and is bound to the row's
 * listItemData and listItemPosition variables.
 */
class MultiTypeDataBoundAdapter(private val items: List<Item>) :
    RecyclerView.Adapter<MultiTypeDataBoundAdapter.Holder>() {

    interface Item {
        val layoutId: Int
    }

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int) = items[position].layoutId

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // setVariable returns false and sets nothing when the layout has no such variable.
        // executePendingBindings applies the values now, so a recycled row shows no stale data on
        // the next frame.
        holder.binding.setVariable(BR.listItemData, items[position])
        holder.binding.setVariable(BR.listItemPosition, position)
        holder.binding.executePendingBindings()
    }
}
