/*
 * Converts meters per second to miles per hour by multiplying by 2.237.
 */
package com.belmerix.weather.lib.ext

class MetersPerSecond(value: Number) : UnitConversion(value) {
    fun toMilesPerHour(): MilesPerHour = MilesPerHour(value.toFloat() * 2.237f)
}
