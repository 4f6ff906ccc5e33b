package app.core

/**
 * How a list tells whether two rows stand for the same item and whether its content changed.
 */
interface ItemCallback {
    fun isSameItem(newItem: ListItem): Boolean
    fun isSameContent(newItem: ListItem): Boolean
}
