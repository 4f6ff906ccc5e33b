/*
 * Converts Fahrenheit to Celsius as (value − 32) × 5/9, so 212 gives 100.
 */
package com.belmerix.weather.lib.ext

class Fahrenheit(value: Number) : UnitConversion(value) {
    fun toCelsius(): Celsius = Celsius((value.toFloat() - 32) * (5f / 9f))
}
