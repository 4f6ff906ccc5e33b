/*
 * Converts inches to meters (÷39.37) or to millimeters (×25.4), computing in Float.
 */
package com.belmerix.weather.lib.ext

class Inches(value: Number) : UnitConversion(value) {
    fun toMeters(): Meters = Meters(value.toFloat() / 39.37f)
    fun toMillimeters(): Millimeters = Millimeters(value.toFloat() * 25.4f)
}
