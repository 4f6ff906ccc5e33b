/*
 * List row that shows a nested list of layout bindings through its own LayoutBindingsAdapter,
 * filled once at construction. On bind it adds 8 dp spacing to the inner RecyclerView, and rows
 * compare by layout and by the bindings list.
 */
package app.core

import androidx.databinding.BaseObservable
import com.belmerix.weather.lib.R

class LayoutBindingsItem(
    private val layoutBindings: List<*>,
    eventHandler: ItemEventHandler? = null
) : BaseObservable(), ListItem, ItemCallback, OnBindCallback {

    val adapter = LayoutBindingsAdapter(eventHandler).apply {
        setItems(layoutBindings)
    }

    override val layoutId: Int = R.layout.item_layout_bindings

    override fun isSameItem(other: ListItem): Boolean {
        return layoutId == other.layoutId
    }

    override fun onBindViewHolder(holder: BindingViewHolder) {
        val binding = holder.binding as ItemLayoutBindingsBinding
        // Holders are reused, so the count check keeps spacing from stacking up on each bind.
        if (binding.recyclerView.itemDecorationCount == 0)
            binding.recyclerView.addItemDecoration(
                SpacingItemDecoration(
                    DimenUtil.dpToPx(8),
                    DimenUtil.dpToPx(8), false
                )
            )
    }

    override fun isSameContent(other: ListItem): Boolean {
        val x = other as? LayoutBindingsItem ?: return false
        return layoutBindings == x.layoutBindings
    }
}
