/*
 * Converts miles to inches (×63,360) or to meters (×1609), computing in Float.
 */
package com.belmerix.weather.lib.ext

class Miles(value: Number) : UnitConversion(value) {
    fun toInches(): Inches = Inches(value.toFloat() * 63_360f)
    fun toMeters(): Meters = Meters(value.toFloat() * 1_609f)
}
