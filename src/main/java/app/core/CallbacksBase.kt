package app.core

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A data-bound list of rows: each row is bound with its item (viewModel) and the screen's
 * callbacks (clickHandler), then binds its own views when it is an ItemType.
 */
open class CallbacksBase(private val callbacks: ListenerCallbacks) : RecyclerView.Adapter<BindingViewHolder>() {

    private var items: List<ListItem> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<ListItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].layoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder =
        BindingViewHolder.create(parent, viewType)

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = items[position]
        holder.binding.setVariable(BR.viewModel, item)
        holder.binding.setVariable(BR.clickHandler, callbacks)
        (item as? ItemType)?.bind(holder)
        holder.binding.executePendingBindings()
    }
}
