package app.core

import com.belmerix.weather.lib.ext.Celsius
import com.belmerix.weather.lib.ext.Fahrenheit
import com.belmerix.weather.lib.ext.Millibars
import com.belmerix.weather.lib.ext.UnitConversion

/** The number as a temperature in °F. */
fun Number.asFahrenheit(): Fahrenheit = Fahrenheit(this)

/** The number as a temperature in °C. */
fun Number.asCelsius(): Celsius = Celsius(this)

/** The number as a pressure in millibars. */
fun Number.asMillibars(): Millibars = Millibars(this)

fun UnitConversion.toFloat(): Float = value.toFloat()
