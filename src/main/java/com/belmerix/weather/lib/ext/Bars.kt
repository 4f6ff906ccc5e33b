/*
 * Converts bars to inches of mercury (×29.53) or to millibars (×1000).
 */
package com.belmerix.weather.lib.ext

class Bars(value: Number) : UnitConversion(value) {
    fun toInchesOfMercury(): InchesOfMercury = InchesOfMercury(value.toFloat() * 29.53f)
    fun toMillibars(): Millibars = Millibars(value.toFloat() * 1_000f)
}
