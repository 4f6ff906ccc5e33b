package app.core

/** A page of a pager with its own Next action. */
interface PagerPage {
    var isCompleted: Boolean
        get() = false
        set(value) {}

    val isBackEnabled: Boolean
        get() = true

    fun onNextClicked()
}
