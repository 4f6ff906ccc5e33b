/*
 * Converts inches of mercury to bars (÷29.53), or to millibars by dividing first and then
 * multiplying by 1000.
 */
package com.belmerix.weather.lib.ext

class InchesOfMercury(value: Number) : UnitConversion(value) {
    fun toBars(): Bars = Bars(value.toFloat() / 29.53f)
    fun toMillibars(): Millibars = Millibars((value.toFloat() / 29.53f) * 1_000f)
}
