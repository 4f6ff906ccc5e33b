/*
 * Wraps a data-binding object in a RecyclerView view holder whose item view is the binding's root;
 * the Factory companion inflates a layout straight into such a holder.
 */
package app.core

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

class BindingViewHolder(binding: androidx.databinding.ViewDataBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.getRoot()) {
    val binding: androidx.databinding.ViewDataBinding

    init {
        this.binding = binding
    }

    companion object Factory {
        fun create(parent: android.view.ViewGroup, layoutId: Int): BindingViewHolder {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false)
            return BindingViewHolder(binding)
        }
    }
}
