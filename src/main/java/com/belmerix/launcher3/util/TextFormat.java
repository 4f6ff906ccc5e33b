package com.belmerix.launcher3.util;

import java.util.Locale;

/**
 * Text helpers for the weather texts the widgets show.
 */
public final class TextFormat {
    private TextFormat() {
    }

    /**
     * The text with its first letter in upper case, e.g. "light rain" gives "Light rain".
     */
    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }
}
