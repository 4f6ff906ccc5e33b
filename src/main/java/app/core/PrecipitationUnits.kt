package app.core

import com.belmerix.weather.lib.ext.InchesOfMercury

/** The units the forecast cards read their values in. */
object PrecipitationUnits {

    /** A pressure as the cards give it, in inches of mercury. */
    fun pressure(value: Number): InchesOfMercury = InchesOfMercury(value)
}
