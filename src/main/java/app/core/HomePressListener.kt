/*
 * Single-method callback that HomeWatcher runs when it sees a Home-key close.
 */
package app.core

fun interface HomePressListener {
    fun onHomePressed()
}
