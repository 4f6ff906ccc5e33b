/*
 * A RecyclerView adapter over a fixed list of menu entries. Each row shows the entry's name as
 * title and icon description and uses the entry's index as the icon resource. Taps go to an
 * optional listener with the view, the entry and its position.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belmerix.launcher3.feature.R

internal class SectionAdapter(
    context: Context,
    private val sections: List<MenuEntry>,
    private val clickListener: ((View, MenuEntry, Int) -> Unit)?
) :
    RecyclerView.Adapter<SectionAdapter.SectionViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SectionViewHolder {
        val view = inflater.inflate(R.layout.b, viewGroup, false)
        return SectionViewHolder(view)
    }

    override fun getItemCount(): Int {
        return sections.size
    }

    override fun onBindViewHolder(viewHolder: SectionViewHolder, position: Int) {
        viewHolder.bind(sections[position])
        // A fresh listener is set on every bind. It reads bindingAdapterPosition at tap time, not
        // the bound position, so it reports where the row sits when it is tapped.
        viewHolder.itemView.setOnClickListener {
            val item = sections[viewHolder.bindingAdapterPosition]
            clickListener?.invoke(it, item, viewHolder.bindingAdapterPosition)
        }
    }

    class SectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val titleView: TextView = view.findViewById<TextView>(R.id.e)!!
        private val iconView: ImageView = view.findViewById<ImageView>(R.id.d)!!

        fun bind(item: MenuEntry) {
            iconView.contentDescription = item.name
            // The entry's index is passed straight to setImageResource as a drawable resource id.
            iconView.setImageResource(item.index)
            titleView.text = item.name
        }
    }

}
