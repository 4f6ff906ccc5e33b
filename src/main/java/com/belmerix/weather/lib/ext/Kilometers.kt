/*
 * Converts kilometers to inches (×39,370), to meters (×1000) or to miles (÷1.609), computing each
 * result in Float.
 */
package com.belmerix.weather.lib.ext

class Kilometers(value: Number) : UnitConversion(value) {
    fun toInches(): Inches = Inches(value.toFloat() * 39_370f)
    fun toMeters(): Meters = Meters(value.toFloat() * 1_000f)
    fun toMiles(): Miles = Miles(value.toFloat() / 1.609f)
}
