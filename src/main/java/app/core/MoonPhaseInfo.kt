/*
 * Builds the moon texts for a list item: age, days to full and since new moon, illumination,
 * distance, next new and full moon times, and the zodiac sign. The commons-suncalc results are
 * held in fields computed once at construction, so those texts describe that moment. Only the sign
 * is worked out on each call, from the current GMT clock: date to Julian day, to centuries, to a
 * longitude from a long periodic series, then to a 30-degree sector.
 */
package app.core

import android.content.Context
import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.ext.Kilometers
import com.belmerix.weather.lib.model.ForecastLocation
import com.belmerix.weather.lib.util.WeatherWidgetUtils
import java.text.DateFormat
import java.text.NumberFormat
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.roundToInt
import org.shredzone.commons.suncalc.MoonIllumination
import org.shredzone.commons.suncalc.MoonPhase
import org.shredzone.commons.suncalc.MoonPosition

class MoonPhaseInfo(forecastLocation: ForecastLocation) : ListItem {

    override val layoutId: Int = R.layout.i0

    /**
     * Short style in the default locale and time zone, so the new and full moon texts show a clock
     * time without a date.
     */
    private val timeFormat: DateFormat = DateFormat.getTimeInstance(DateFormat.SHORT)
    private val numberFormat: NumberFormat = NumberFormat.getIntegerInstance()

    /**
     * Index 0 is a placeholder so that sign numbers 1 to 12 index the array directly; longitudes
     * in 0 until 360 never reach it.
     */
    private val signNames: Array<String> = arrayOf("", "Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces")

    /**
     * Computed once with the library's default time; build a new instance to refresh them.
     */
    private val moonData = MoonIllumination.compute().execute()
    private val sunData = MoonPosition.compute().execute()
    private val newMoon = MoonPhase.compute().phase(MoonPhase.Phase.NEW_MOON).execute()
    private val fullMoon = MoonPhase.compute().phase(MoonPhase.Phase.FULL_MOON).execute()

    /**
     * Returns the moon's longitude in degrees for [t] Julian centuries since the 1900 epoch.
     */
    private fun moonLongitude(t: Double): Double {
        // days rescales the centuries, since node, perigee and meanLongitude use a per-day rate
        // and the others a per-century rate.
        val tSquared = t * t
        val days = 36525 * t
        val node = (259.1833 - 0.05295392 * days + (2e-06 * t + 0.002078) * tSquared).normalizeDegrees()
        val sunLongitude = (36000.7689 * t + 279.69668 + 0.0003025 * tSquared).normalizeDegrees()
        val elongation = (445267.114 * t + 350.737486 - 0.001436 * tSquared).normalizeDegrees()
        val perigee = (0.11140408 * days + 334.32956 + (-1.2e-05 * t + 0.010325) * tSquared).normalizeDegrees()
        val sunAnomaly = (35999.04975 * t + 358.47584 - 0.00015 * tSquared).normalizeDegrees()
        val meanLongitude = (days * 13.1763965 + 270.434164 + (1.9e-06 * t - 0.001133) * tSquared).normalizeDegrees()
        // Corrections here and below are in arcseconds; dividing by 3600 turns them into degrees
        // before they are added to angles.
        val nutation = (-(0.01737 * t + 17.2327) * sin(node) - sin(sunLongitude * 2) * 1.273) / 3600
        // the result of this call is not used
        (477198.849 * t + 296.1046083 + 0.00919167 * t * t).normalizeDegrees()
        val periodicA = sin(20.2 * t + 51.2)
        val periodicB = sin(193.4404 - 132.87 * t - tSquared * 0.0091731) * 14.27
        val sinNode = sin(node)
        val periodicC = sin(node + 275.05 - 2.3 * t) * -15.58
        val nodeTerm = 7.261 * sinNode
        val lon = (0.84 * periodicA + periodicB + nodeTerm) / 3600 + meanLongitude
        val mm = (2.94 * periodicA + periodicB + 9.337 * sinNode) / 3600 + (meanLongitude - perigee)
        val de = (7.24 * periodicA + periodicB + nodeTerm) / 3600 + elongation
        val ms = -6.4 * periodicA / 3600 + sunAnomaly
        // sum gathers the periodic series in arcseconds, each term a coefficient times the sine of
        // a mix of mm, de, ms and f2; multiples such as de2 are set up just before their first
        // use.
        var sum = sin(mm) * 22639.55
        val de2 = 2 * de
        sum = sum - sin(mm - de2) * 4586.47 + sin(de2) * 2369.912
        val mm2 = 2 * mm
        sum = sum + sin(mm2) * 769.02 - sin(ms) * 668.15
        val f2 = ((periodicA * 0.21 + periodicB - sinNode * 88.699 - periodicC * 15.58) / 3600 + (meanLongitude - node)) * 2
        sum = sum - sin(f2) * 411.61 - sin(mm2 - de2) * 211.66
        val mmPlusMs = mm + ms
        sum = sum - sin(mmPlusMs - de2) * 205.96 + sin(mm + de2) * 191.95 - sin(ms - de2) * 165.15
        val mmMinusMs = mm - ms
        sum = sum + sin(mmMinusMs) * 147.69 - sin(de) * 125.15 - sin(mmPlusMs) * 109.67 -
                sin(f2 - de2) * 55.17
        val mmPlusF2 = mm + f2
        sum = sum - sin(mmPlusF2) * 45.099
        val mmMinusF2 = mm - f2
        sum = sum + sin(mmMinusF2) * 39.53
        val de4 = 4 * de
        val mmMinusDe4 = mm - de4
        sum = sum - sin(mmMinusDe4) * 38.43
        val mm3 = 3 * mm
        sum = sum + sin(mm3) * 36.12 - sin(mm2 - de4) * 30.77 + sin(mmMinusMs - de2) * 28.48 -
                sin(ms + de2) * 24.42 + sin(mm - de) * 18.61 + sin(ms + de) * 18.02 +
                sin(mmMinusMs + de2) * 14.58 + sin(mm2 + de2) * 14.39 + sin(de4) * 13.9 -
                sin(mm3 - de2) * 13.19
        val mm2MinusMs = mm2 - ms
        sum = sum + sin(mm2MinusMs) * 9.7 + sin(mmMinusF2 - de2) * 9.37
        val mm2PlusMs = mm2 + ms
        sum = sum - sin(mm2PlusMs - de2) * 8.63 - sin(mm + de) * 8.47
        val ms2 = 2 * ms
        sum = sum - sin(ms2 - de2) * 8.096 - sin(mm2PlusMs) * 7.65 - sin(ms2) * 7.49
        val mmPlusMs2 = mm + ms2
        sum = sum - sin(mmPlusMs2 - de2) * 7.41 - sin(mmMinusF2 + de2) * 6.38 - sin(f2 + de2) * 5.74 -
                sin(mmPlusMs - de4) * 4.39
        val mm2PlusF2 = mm2 + f2
        sum = sum - sin(mm2PlusF2) * 3.99
        val de3 = 3 * de
        sum = sum + sin(mm - de3) * 3.22 - sin(mmPlusMs + de2) * 2.92 - sin(mm2PlusMs - de4) * 2.74 -
                sin(mm2MinusMs - de2) * 2.49
        val mmMinusMs2 = mm - ms2
        sum = sum + sin(mmMinusMs2) * 2.58 + sin(mmMinusMs2 - de2) * 2.53 - sin(ms + f2 - de2) * 2.15 +
                sin(mm + de4) * 1.98
        val mm4 = 4 * mm
        sum = sum + sin(mm4) * 1.94 - sin(ms - de4) * 1.88 + sin(mm2 - de) * 1.75 -
                sin(ms - f2 + de2) * 1.44
        val mm2MinusF2 = mm2 - f2
        // The series becomes degrees and is added to lon with the nutation; the result is not
        // reduced to 0 until 360, so callers normalize it.
        return lon + (sum - sin(mm2MinusF2) * 1.298 - sin(mmPlusMs + de) * 1.27 + sin(mm2 - de3) * 1.23 -
                sin(mm3 - de4) * 1.19 + sin(mm2MinusMs + de2) * 1.18 - sin(mmPlusMs2) * 1.17 -
                sin(mmMinusMs - de) * 1.09 + sin(mm3 + de2) * 1.06 - sin(mm2 + de) * 0.59 -
                sin(mmPlusF2 + de2) * 0.99 - sin(mm4 - de2) * 0.95 - sin(mm2 - 6 * de) * 0.57 +
                sin(mmMinusDe4) * 0.64 + sin(ms - de) * 0.56 + sin(mmMinusMs2 + de2) * 0.76 +
                sin(f2 - de) * 0.58 - sin(mm3 + ms) * 0.55 + sin(mm3 - ms) * 0.68 +
                sin(mm2PlusF2 - de2) * 0.557 + sin(mm2MinusF2 - de2) * 0.538) / 3600 + nutation
    }

    /**
     * Example: julianDay 2451545 at hour 12 gives (36525 + 0.5 - 0.5) / 36525 = 1.0; only whole
     * hours reach this method.
     */
    private fun toJulianCenturies(julianDay: Int, hour: Int): Double {
        return (julianDay.toDouble() - 2415020.0 + (hour.toDouble() / 24.0 - 0.5)) / 36525.0
    }

    private fun toDecimalHours(hours: Int, minutes: Int, seconds: Int): Double {
        return hours.toDouble() + minutes.toDouble() / 60.0 + seconds.toDouble() / 3600.0
    }

    /**
     * Returns the Julian day number of the given calendar date.
     */
    private fun toJulianDay(day: Int, month: Int, year: Int): Int {
        val monthsPerYear = 12
        // Example for 1 January 2000: months = 6800 * 12 - 2 = 81598, the sum below gives 2481941
        // + 1 + 1699 - 32083 = 2451558, and the correction adds 16 - 67 + 38 for 2451545.
        val months = (year + 4800) * 12 + (month - 3)
        val julianDay = intDiv((months - intDiv(months, monthsPerYear) * 12) * 2 + 7 + months * 365, monthsPerYear) + day + intDiv(months, 48) - 32083
        // Only day numbers above 2299171 receive this correction.
        return if (julianDay > 2299171) {
            julianDay + intDiv(months, 4800) - intDiv(months, 1200) + 38
        } else julianDay
    }

    /**
     * Maps a longitude to its sign name, falling back to the first sign when out of range.
     */
    private fun getSignName(longitude: Double): String {
        // 45.0 gives (45 - 15) / 30 + 1 = 2, Taurus, and 359.0 gives 12, Pisces; anything below
        // 30, negatives included, gives 1.
        val moonSignID: Int = if (longitude < 30.0) 1 else ((longitude - longitude % 30.0) / 30.0 + 1).toInt()
        return signNames[if (moonSignID >= 0 && moonSignID < signNames.size) moonSignID else 1]
    }

    fun getMoonAgeText(context: Context): String {
        // The phase is shifted by 180 and scaled to the 29.530588-day cycle: phase 90 gives 270 *
        // 29.530588 / 360, shown as 22.1 days; the default locale picks the decimal separator.
        return String.format("%.1f days", (180.0 + moonData.phase) * 29.530588f / 360.0)
    }

    fun getDistanceText(context: Context): String {
        // The MoonPosition distance goes through Kilometers and toMiles, is truncated to whole
        // miles and grouped with the locale's separators.
        return numberFormat.format(Kilometers(sunData.distance).toMiles().value.toInt()) + " mi"
    }

    fun getIlluminationText(context: Context): String {
        val illumination = moonData.fraction * 100.0f
        // Values within 0.1 of either end snap to "100%" or "0%"; otherwise one decimal is kept,
        // so a fraction of 0.4567 shows 45.7%.
        return if ((illumination).toDouble() >= 99.9000015258789)
            "100%"
        else if ((illumination).toDouble() <= 0.10000000149011612)
            "0%"
        else
            String.format("%.1f%%", (illumination))
    }

    fun getMoonSignText(context: Context): String {
        // The date and time fields are read in GMT.
        val gregorianCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        // Hours are rounded to a whole number before conversion, so 10:30 counts as 11 and 23:30
        // as 24, a full extra day; the longitude is normalized before the sign is chosen.
        return getSignName(
                moonLongitude(this.toJulianCenturies(
                        this.toJulianDay(
                                gregorianCalendar.get(Calendar.DAY_OF_MONTH),
                                gregorianCalendar.get(Calendar.MONTH) + 1, // Months are indexed from 0
                                gregorianCalendar.get(Calendar.YEAR)
                        ),
                        this.toDecimalHours(
                                gregorianCalendar.get(Calendar.HOUR_OF_DAY),
                                gregorianCalendar.get(Calendar.MINUTE),
                                gregorianCalendar.get(Calendar.SECOND)
                        ).roundToInt()
                )).normalizeDegrees()
        )
    }

    fun getNewMoonTime(context: Context): String? {
        val date = newMoon.time
        // A missing time yields null, not text; getFullMoonTime does the same.
        return if (date != null) timeFormat.format(date) else null
    }

    fun getFullMoonTime(context: Context): String? {
        val date = fullMoon.time
        return if (date != null) timeFormat.format(date) else null
    }

    fun getDaysToFullMoonText(context: Context): String {
        val age = 29.530588f
        // With A = (180 + phase) * age / 360 this is (age - A + age / 2) % age: phase 0 gives 0.0
        // days and phase -90 gives 7.4 days; for phases from -180 to 180 the result stays in 0
        // until age.
        return String.format(
                "%.1f days", (age - (180.0 + moonData.phase) * age / 360.0 + 14.765294f) % age
        )
    }

    fun getDaysSinceNewMoonText(context: Context): String {
        val age = 29.530588f
        // A phase of 0 gives 14.8 days. A phase of 180 gives 29.53 % 29.53, which is 0.0.
        return String.format("%.1f days", ((180.0 + moonData.phase) * age / 360.0) % age)
    }

    fun getMoonIconRes(context: Context): Int {
        return WeatherWidgetUtils.getWindDirectionIcon(moonData.phase)
    }

    /**
     * The name, like the icon, is chosen by WeatherWidgetUtils from the same raw phase that the
     * day counts use.
     */
    fun getMoonIconName(context: Context): String {
        return WeatherWidgetUtils.getMoonPhaseName(moonData.phase)
    }

    companion object
}

/** Degrees brought into 0 until 360. */
private fun Double.normalizeDegrees(): Double = ((this % 360.0) + 360.0) % 360.0

/** The sine of an angle in degrees, as the series above is written. */
private fun sin(degrees: Double): Double = kotlin.math.sin(Math.toRadians(degrees))

/** Integer division rounded towards minus infinity. */
private fun intDiv(a: Int, b: Int): Int = Math.floorDiv(a, b)
