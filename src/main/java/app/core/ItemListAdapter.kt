package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager

/**
 * A list of items of one type: subclasses make and bind the rows, with the Glide request manager for their
 * images; a tap on a row hands its item to the listener.
 */
abstract class ItemListAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    context: Context,
    private val glide: RequestManager,
    private val itemClickListener: OnItemClickListener?
) : RecyclerView.Adapter<VH>() {

    private val inflater = LayoutInflater.from(context)
    private var items: List<T> = emptyList()

    fun getRequestManager(): RequestManager = glide

    fun setItems(items: List<T>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    abstract fun onCreateViewHolder(layoutInflater: LayoutInflater, viewGroup: ViewGroup, viewType: Int): VH

    abstract fun onBindViewHolder(holder: VH, item: T, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        onCreateViewHolder(inflater, parent, viewType)

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        onBindViewHolder(holder, item, position)
        itemClickListener?.let { listener ->
            holder.itemView.setOnClickListener { listener.onItemClicked(it, item, holder.bindingAdapterPosition) }
        }
    }
}
