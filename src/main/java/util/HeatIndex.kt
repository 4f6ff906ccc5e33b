package util

/**
 * The heat index (apparent temperature) of the US National Weather Service, in °F.
 */
object HeatIndex {

    /** Rothfusz's regression of the temperature in °F and the relative humidity in percent. */
    fun calculate(tempF: Int, humidity: Double): Double {
        val t = tempF.toDouble()
        return -42.379 + 2.04901523 * t + 10.14333127 * humidity - 0.22475541 * t * humidity -
            0.00683783 * t * t - 0.05481717 * humidity * humidity + 0.00122874 * t * t * humidity +
            0.00085282 * t * humidity * humidity - 0.00000199 * t * t * humidity * humidity
    }
}
