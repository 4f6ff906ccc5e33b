package app.core

/** A row of a feed list, drawn with its layout. */
interface ListItem {
    val layoutId: Int
}
