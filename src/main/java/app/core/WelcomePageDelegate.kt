package app.core

/** The host of the welcome pages: moves to the next page and shows progress while a page waits. */
interface WelcomePageDelegate {
    fun nextPage()
    fun showProgress()
    fun hideProgress()
}
