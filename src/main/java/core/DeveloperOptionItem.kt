package core

import android.view.View
import android.widget.TextView
import app.core.BindingViewHolder
import app.core.ItemType
import app.core.ListItem
import com.belmerix.weather.lib.R

/** One developer option: a title, a line below it, and what a tap on the row does. */
class DeveloperOptionItem(
    val title: String,
    val subtitle: String,
    private val onClick: (View, DeveloperOptionItem) -> Unit
) : ListItem, ItemType {

    override val layoutId: Int = R.layout.activity_developer_options_item

    override fun bind(holder: BindingViewHolder) {
        val view = holder.itemView
        view.findViewById<TextView>(R.id.dev_option_title)?.text = title
        view.findViewById<TextView>(R.id.dev_option_subtitle)?.text = subtitle
        view.setOnClickListener { onClick(it, this) }
    }
}
