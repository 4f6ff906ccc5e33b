package com.belmerix.weather.lib.ext

/** A measured value in one unit; each subclass converts it to the units it names. */
abstract class UnitConversion(val value: Number)
