/*
 * Converts miles per hour to meters per second by dividing by 2.237, the reverse of
 * MetersPerSecond.
 */
package com.belmerix.weather.lib.ext

class MilesPerHour(value: Number) : UnitConversion(value) {
    fun toMetersPerSecond(): MetersPerSecond = MetersPerSecond(value.toFloat() / 2.237f)
}
