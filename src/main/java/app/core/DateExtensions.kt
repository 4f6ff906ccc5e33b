/*
 * Date helpers: default-locale formatting and an exclusive range check.
 */
package app.core

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Date.format2(format: String): String {
    return SimpleDateFormat(format, Locale.getDefault()).format(this)
}

fun Date.isBetween(date1: Date?, date2: Date?): Boolean {
    // Both ends are exclusive, and a null bound gives false.
    return date1 != null && date2 != null && date1.before(this) && date2.after(this)
}
