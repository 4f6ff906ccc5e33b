/*
 * Converts millibars to bars (÷1000) or to inches of mercury (×29.53 ÷ 1000).
 */
package com.belmerix.weather.lib.ext

class Millibars(value: Number) : UnitConversion(value) {
    fun toBars(): Bars = Bars(value.toFloat() / 1_000f)
    fun toInchesOfMercury(): InchesOfMercury = InchesOfMercury(value.toFloat() * 29.53f / 1_000f)
}
