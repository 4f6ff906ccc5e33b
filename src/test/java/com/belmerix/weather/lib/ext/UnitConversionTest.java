/*
 * Checks the Celsius, Fahrenheit, Meters and Kilometers conversions by converting known values and
 * reading getValue back as a float within a small tolerance.
 */
package com.belmerix.weather.lib.ext;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The unit conversions that the forecast screens print when the units are switched. */
@RunWith(RobolectricTestRunner.class)
public class UnitConversionTest {

    @Test
    public void temperatureConvertsBothWays() {
        // 100 × 9/5 + 32 = 212.
        assertEquals(212f, new Celsius(100).toFahrenheit().getValue().floatValue(), 0.01f);
        // −40 is where both scales meet, so the value comes back unchanged.
        assertEquals(-40f, new Fahrenheit(-40).toCelsius().getValue().floatValue(), 0.01f);
    }

    @Test
    public void distanceAndSpeedConvert() {
        // 1609 m ÷ 1609.344 m per mile ≈ 0.99979, which is within 0.001 of one mile.
        assertEquals(1f, new Meters(1609).toMiles().getValue().floatValue(), 0.001f);
        assertEquals(1000f, new Kilometers(1).toMeters().getValue().floatValue(), 0.001f);
    }
}
