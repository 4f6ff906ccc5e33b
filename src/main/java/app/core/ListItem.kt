package app.core

/**
 * One row of a data-bound list: the layout it is inflated from.
 */
interface ListItem {
    val layoutId: Int
}
