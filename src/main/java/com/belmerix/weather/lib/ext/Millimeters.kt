/*
 * Converts millimeters to inches (÷25.4) or to meters (÷1000), computing in Float.
 */
package com.belmerix.weather.lib.ext

class Millimeters(value: Number) : UnitConversion(value) {
    fun toInches(): Inches = Inches(value.toFloat() / 25.4f)
    fun toMeters(): Meters = Meters(value.toFloat() / 1_000f)
}
