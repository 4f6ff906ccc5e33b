/*
 * Sealed base for shortcut buttons; Default supplies a fixed icon and a white background, leaving
 * the other ShortcutSpec values to subclasses.
 */
package app.core

import com.belmerix.weather.lib.R

sealed class ShortcutButtonBase : ShortcutSpec {

    abstract class Default : ShortcutButtonBase() {
        override val iconRes: Int
            get() = R.drawable.c0
        override val backgroundColor: Int
            get() = android.R.color.white
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ShortcutButtonBase

        if (iconRes != other.iconRes) return false
        if (textColor != other.textColor) return false
        if (backgroundColor != other.backgroundColor) return false
        if (width != other.width) return false
        if (weight != other.weight) return false

        return true
    }

    /**
     * Equal objects always share a class, so hashing by class alone matches equals; all instances
     * of one class share a hash.
     */
    override fun hashCode(): Int {
        return javaClass.hashCode()
    }
}
