/*
 * Fixed-layout list entry: any two instances count as the same item because their layoutId
 * matches, and content is always reported unchanged.
 */
package app.core

import com.belmerix.weather.lib.R

class LayoutItem : androidx.databinding.BaseObservable(), ListItem, ItemCallback {

    private val mLayout: Int = R.layout.layout_item

    override fun isSameItem(newItem: ListItem): Boolean {
        return layoutId == newItem.layoutId
    }

    override fun isSameContent(newItem: ListItem): Boolean {
        return true
    }

    override val layoutId: Int
        get() = mLayout
}
