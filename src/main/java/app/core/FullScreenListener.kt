package app.core

/** Told when FullScreenToggle enters or leaves full screen. */
interface FullScreenListener {

    fun onEnterFullScreen()

    fun onExitFullScreen()
}
