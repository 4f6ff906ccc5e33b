/*
 * Maps raw weather readings to Android color, drawable or string resource ids, or to fixed English
 * text. These readings are pollutant levels, wind speed and direction, moon phase angle, storm
 * codes, UV index and condition codes. Most functions are threshold ladders: they test the highest
 * or first band and fall through, so the first matching branch wins and boundary values go to the
 * earlier band. A Context is used only to resolve resource ids. The only state is two immutable
 * maps, so calls need no particular order.
 */
package com.belmerix.weather.lib.util

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.belmerix.weather.lib.R

/**
 * Weather widget utils
 */
object WeatherWidgetUtils {
    /**
     * Keys must match exactly, including case; any other name makes getPollutantColor return
     * black.
     */
    private val pollutantColorFunctions = mapOf(
        "o3" to ::o3Colors,
        "pm2_5" to ::pm25Colors,
        "pm10" to ::pm10Colors,
        "no2" to ::no2Colors
    )

    private fun no2Colors(index: Double): Int {
        // Checked from the highest band down, so 150 fails 400 and 200, passes 100 and gives
        // R.color.c. Values from 50 up to 100 give R.color.a, and values under 50, including
        // negatives, give R.color.b.
        return if (index >= 400) R.color.e else if (index >= 200) R.color.d else if (index >= 100) R.color.c else if (index >= 50) R.color.a else R.color.b
    }

    private fun o3Colors(index: Double): Int {
        // Same ladder shape as no2Colors with its own cut points; for example, 130 gives
        // R.color.c.
        return if (index >= 240) R.color.e else if (index >= 180) R.color.d else if (index >= 120) R.color.c else if (index >= 60) R.color.a else R.color.b
    }

    private fun pm10Colors(index: Double): Int {
        // For example, 30 fails 180, 90 and 50, then passes 25 and gives R.color.a.
        return if (index >= 180) R.color.e else if (index >= 90) R.color.d else if (index >= 50) R.color.c else if (index >= 25) R.color.a else R.color.b
    }

    private fun pm25Colors(index: Double): Int {
        // For example, 60 fails 110 and passes 55, giving R.color.d.
        return if (index >= 110) R.color.e else if (index >= 55) R.color.d else if (index >= 30) R.color.c else if (index >= 15) R.color.a else R.color.b
    }

    /**
     * Splits only on a comma followed by one space and replaces each piece that exactly matches a
     * full state name. So "Austin, Texas" becomes "Austin, TX", unmatched pieces stay unchanged,
     * and null returns null.
     */
    fun abbreviateState(state: String?): String? {
        if (state == null) return null
        val states = state.split(", ")
        return states.joinToString(", ") { stateAbbreviations[it] ?: it }
    }

    private val stateAbbreviations = mapOf(
        "Alabama" to "AL", "Alaska" to "AK", "Arizona" to "AZ", "Arkansas" to "AR",
        "California" to "CA", "Colorado" to "CO", "Connecticut" to "CT", "Delaware" to "DE",
        "Florida" to "FL", "Georgia" to "GA", "Hawaii" to "HI", "Idaho" to "ID",
        "Illinois" to "IL", "Indiana" to "IN", "Iowa" to "IA", "Kansas" to "KS",
        "Kentucky" to "KY", "Louisiana" to "LA", "Maine" to "ME", "Maryland" to "MD",
        "Massachusetts" to "MA", "Michigan" to "MI", "Minnesota" to "MN", "Mississippi" to "MS",
        "Missouri" to "MO", "Montana" to "MT", "Nebraska" to "NE", "Nevada" to "NV",
        "New Hampshire" to "NH", "New Jersey" to "NJ", "New Mexico" to "NM", "New York" to "NY",
        "North Carolina" to "NC", "North Dakota" to "ND", "Ohio" to "OH", "Oklahoma" to "OK",
        "Oregon" to "OR", "Pennsylvania" to "PA", "Rhode Island" to "RI", "South Carolina" to "SC",
        "South Dakota" to "SD", "Tennessee" to "TN", "Texas" to "TX", "Utah" to "UT",
        "Vermont" to "VT", "Virginia" to "VA", "Washington" to "WA", "West Virginia" to "WV",
        "Wisconsin" to "WI", "Wyoming" to "WY"
    )

    /**
     * Comparisons are strict, so exactly 4 yields R.string.l, and anything at or below 1,
     * including negatives, yields R.string.j.
     */
    fun getWindSpeedDescription(context: Context, windSpeed: Double): String {
        val desc = when {
            windSpeed > 4 -> context.getString(R.string.m)
            windSpeed > 3 -> context.getString(R.string.l)
            windSpeed > 2 -> context.getString(R.string.k)
            windSpeed > 1 -> context.getString(R.string.i)
            else -> context.getString(R.string.j)
        }
        return desc
    }

    fun getPollutantColor(context: Context, pollutantName: String, value: Double): Int {
        // The map gives the threshold function that picks a color resource id, and ContextCompat
        // resolves that id to a packed color int. An unknown name returns the Color.BLACK int
        // directly.
        val colorFunction = pollutantColorFunctions[pollutantName]
        return if (colorFunction != null) {
            ContextCompat.getColor(context, colorFunction(value))
        } else {
            Color.BLACK
        }
    }

    fun getWindDirectionIcon(value: Double): Int {
        // Adjacent ranges share endpoints, so -168.75 returns C rather than E. Both
        // -168.75..-101.25 and 101.25..168.75 return E. Values outside -180..180, and NaN, reach
        // the else branch and get C.
        return if (-180.0 <= value && value <= -168.75) {
            R.drawable.C
        } else if (-168.75 <= value && value <= -101.25) {
            R.drawable.E
        } else if (-101.25 <= value && value <= -78.75) {
            R.drawable.z
        } else if (-78.75 <= value && value <= -11.25) {
            R.drawable.F
        } else if (-11.25 <= value && value <= 11.25) {
            R.drawable.A
        } else if (11.25 <= value && value <= 78.75) {
            R.drawable.D
        } else if (78.75 <= value && value <= 101.25) {
            R.drawable.B
        } else if (101.25 <= value && value <= 168.75) {
            R.drawable.E
        } else {
            R.drawable.C
        }
    }

    fun getMoonPhaseName(phase: Double): String {
        // Uses the same bands as getWindDirectionIcon, so a boundary such as 11.25 names "Full
        // Moon". Values out of range or NaN fall back to "New Moon".
        return when {
            phase in -180.0..-168.75 -> "New Moon"
            phase in -168.75..-101.25 -> "Waxing Crescent"
            phase in -101.25..-78.75 -> "First Quarter"
            phase in -78.75..-11.25 -> "Waxing Gibbous"
            phase in -11.25..11.25 -> "Full Moon"
            phase in 11.25..78.75 -> "Waning Gibbous"
            phase in 78.75..101.25 -> "Last Quarter"
            phase in 101.25..168.75 -> "Waning Crescent"
            else -> "New Moon" // Handle fallback
        }
    }

    fun getStormIconRes(category: String?): Int {
        // A null category matches no branch and gets R.drawable.j; "TY" and "STY" share one icon,
        // as do "TD" and "LO".
        return when (category) {
            "H1" -> R.drawable.d
            "H2" -> R.drawable.e
            "H3" -> R.drawable.f
            "H4" -> R.drawable.g
            "H5" -> R.drawable.h
            "TY", "STY" -> R.drawable.k
            "TD", "LO" -> R.drawable.i
            else -> R.drawable.j
        }
    }

    fun getStormLabelRes(classification: String?): Int {
        // Groups codes exactly as getStormIconRes does, so icon and label stay paired; null falls
        // to R.string.L0.
        return when (classification) {
            "H1" -> R.string.n
            "H2" -> R.string.o
            "H3" -> R.string.p
            "H4" -> R.string.q
            "H5" -> R.string.r
            "TY", "STY" -> R.string.M0
            "TD", "LO" -> R.string.K0
            else -> R.string.L0
        }
    }

    fun getUvIndexColor(context: Context, uvi: Double): Int {
        // Lower bounds are inclusive, so 7.5 fails 11 and 8, then passes 6 and gives R.color.u.
        // The thresholds match getUvIndexDescription.
        return when {
            uvi >= 11.0 -> ContextCompat.getColor(context, R.color.t)
            uvi >= 8.0 -> ContextCompat.getColor(context, R.color.x)
            uvi >= 6.0 -> ContextCompat.getColor(context, R.color.u)
            uvi >= 3.0 -> ContextCompat.getColor(context, R.color.w)
            else -> ContextCompat.getColor(context, R.color.v)
        }
    }

    fun getUvIndexDescription(context: Context, uvi: Double): String {
        // Same cut points as getUvIndexColor, so 7.5 here gives R.string.O0.
        return when {
            uvi >= 11.0 -> context.getString(R.string.N0)
            uvi >= 8.0 -> context.getString(R.string.R0)
            uvi >= 6.0 -> context.getString(R.string.O0)
            uvi >= 3.0 -> context.getString(R.string.Q0)
            else -> context.getString(R.string.P0)
        }
    }

    /**
     * Get an weather condition icon.
     *
     * @param weatherCode : the weather code
     * @param icon : the icon id, may be null
     * @return the drawable resource of the icon
     */
    fun getWeatherConditionIcon(weatherCode: Int, icon: String?): Int {
        // Branches on the hundreds range of the code. Codes below 200, from 400 to 499 and above
        // 804 reach the final else, which shares l0 with the "01d" clear case.
        return if (200 <= weatherCode && weatherCode < 300) {
            R.drawable.o0
        } else if (300 <= weatherCode && weatherCode < 400) {
            R.drawable.h0
        } else if (500 <= weatherCode && weatherCode < 600) {
            // Within the 500 range the icon id decides; "13d" picks g0, the same drawable as code
            // 611.
            if ("13d" == icon) {
                R.drawable.g0
            } else {
                R.drawable.f0
            }
        } else if (600 <= weatherCode && weatherCode < 700) {
            if (weatherCode == 611) {
                R.drawable.g0
            } else {
                R.drawable.e0
            }
        } else if (700 <= weatherCode && weatherCode < 800) {
            if (weatherCode == 781) {
                R.drawable.n0
            } else {
                R.drawable.k0
            }
        } else if (weatherCode == 800) {
            // Day icon id picks one drawable, anything else the other
            if ("01d" == icon) {
                R.drawable.l0
            } else {
                R.drawable.i0
            }
        } else if (801 <= weatherCode && weatherCode < 805) {
            // A night icon id ending in "n" picks j0; null or any other id picks m0.
            if (icon != null && icon.endsWith("n")) {
                R.drawable.j0
            } else {
                R.drawable.m0
            }
        } else {
            R.drawable.l0
        }
    }

    fun getCompassDirection(degree: Number): String {
        // Any Number is widened to Double. Each of 16 points covers 22.5 degrees, and a shared
        // boundary such as 33.75 goes to the earlier point, "NNE". The input is not normalized, so
        // 370, negatives and NaN all give "N".
        val dd = degree.toDouble()
        return when {
            11.25 <= dd && dd <= 33.75 -> "NNE"
            33.75 <= dd && dd <= 56.25 -> "NE"
            56.25 <= dd && dd <= 78.75 -> "ENE"
            78.75 <= dd && dd <= 101.25 -> "E"
            101.25 <= dd && dd <= 123.75 -> "ESE"
            123.75 <= dd && dd <= 146.25 -> "SE"
            146.25 <= dd && dd <= 168.75 -> "SSE"
            168.75 <= dd && dd <= 191.25 -> "S"
            191.25 <= dd && dd <= 213.75 -> "SSW"
            213.75 <= dd && dd <= 236.25 -> "SW"
            236.25 <= dd && dd <= 258.75 -> "WSW"
            258.75 <= dd && dd <= 281.25 -> "W"
            281.25 <= dd && dd <= 303.75 -> "WNW"
            303.75 <= dd && dd <= 326.25 -> "NW"
            326.25 <= dd && dd <= 348.75 -> "NNW"
            else -> "N"
        }
    }

    fun getBeaufortDescription(windSpeed: Double): String {
        // Lower bounds are inclusive and tested from the top: 32 gives "High Wind", 31 gives
        // "Strong Breeze", and anything below 1, including negatives, gives "Calm".
        return when {
            windSpeed >= 73 -> "Hurricane"
            windSpeed >= 64 -> "Strong Storm"
            windSpeed >= 55 -> "Storm"
            windSpeed >= 47 -> "Strong Gale"
            windSpeed >= 39 -> "Fresh Gale"
            windSpeed >= 32 -> "High Wind"
            windSpeed >= 25 -> "Strong Breeze"
            windSpeed >= 19 -> "Fresh Breeze"
            windSpeed >= 13 -> "Moderate Breeze"
            windSpeed >= 8 -> "Gentle Breeze"
            windSpeed >= 4 -> "Light Breeze"
            windSpeed >= 1 -> "Light Air"
            else -> "Calm"
        }
    }

}
