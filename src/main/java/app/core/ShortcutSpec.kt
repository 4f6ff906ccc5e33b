package app.core

import android.content.Context
import android.content.Intent

/**
 * A shortcut button of the home feed: its title, icon and colours, how much room it takes in its
 * row, and the screen that a tap opens.
 */
interface ShortcutSpec {
    val titleRes: Int
    val iconRes: Int
    val textColor: Int
        get() = android.R.color.black
    val iconTintRes: Int
        get() = 0
    val backgroundColor: Int
    /** A fixed width in pixels; 0 lets the row share its width by weight. */
    val width: Int
        get() = 0
    val weight: Float
        get() = 1f
    val maxWeight: Int?
        get() = null

    fun createIntent(context: Context): Intent?
}
