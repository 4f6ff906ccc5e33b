/*
 * Converts meters to inches (×39.37) or to miles (÷1609), computing in Float.
 */
package com.belmerix.weather.lib.ext

class Meters(value: Number) : UnitConversion(value) {
    fun toInches(): Inches = Inches(value.toFloat() * 39.37f)
    fun toMiles(): Miles = Miles(value.toFloat() / 1_609f)
}
