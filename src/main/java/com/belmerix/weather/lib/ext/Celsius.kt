/*
 * Converts Celsius to Fahrenheit as value × 1.8 + 32, so 100 gives 212.
 */
package com.belmerix.weather.lib.ext

class Celsius(value: Number) : UnitConversion(value) {
    fun toFahrenheit(): Fahrenheit = Fahrenheit(value.toFloat() * 1.8f + 32)
}
