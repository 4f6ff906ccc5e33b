/*
 * Reads the stop values of a TemperatureMapLegendView and compares them exactly, with delta 0, to
 * whole Fahrenheit values. Each is its Celsius stop times 9/5 plus 32; for example, -40 °C stays
 * -40 and 20 °C gives 68.
 */
package com.belmerix.launcher3.custom.view;

import static org.junit.Assert.assertArrayEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapLegendValuesTest {

    private static float[] values(MapLegendView legend) {
        List<MapLegendView.LegendStop> stops = legend.getValues();
        float[] out = new float[stops.size()];
        for (int i = 0; i < out.length; i++) out[i] = stops.get(i).value;
        return out;
    }

    @Test
    public void temperatureStopsAreWholeFahrenheitOfTheirCelsius() {
        assertArrayEquals(new float[]{-85, -67, -49, -40, -22, -4, 14, 32, 50, 68, 77, 86, 95, 104, 113},
                values(new TemperatureMapLegendView(RuntimeEnvironment.getApplication(), null)), 0);
    }
}
