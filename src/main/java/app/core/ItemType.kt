package app.core

/**
 * A row that binds its views itself, after its data-binding variables are set.
 */
interface ItemType {
    fun bind(holder: BindingViewHolder)
}
