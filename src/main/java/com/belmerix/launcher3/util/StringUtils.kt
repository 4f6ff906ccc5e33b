package com.belmerix.launcher3.util

/**
 * Text from the weather service as the screens show it.
 */
object StringUtils {

    /** The condition text with its first letter in upper case ("light rain" shows "Light rain"). */
    @JvmStatic
    fun toDisplayText(text: String?): String? = text?.replaceFirstChar { it.titlecase() }
}
