package app.core

/**
 * A row that can be shown collapsed or expanded; itemKey names it across list updates.
 */
interface Expandable {
    var isExpanded: Boolean
    val itemKey: String

    fun expand() {
        isExpanded = true
    }
}
