/*
 * Supplies the temperature legend as fifteen stops that are defined in Celsius but stored as whole
 * Fahrenheit values, leaving the drawing to MapLegendView.
 */
package com.belmerix.launcher3.custom.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import java.util.LinkedList;
import java.util.List;

public class TemperatureMapLegendView extends MapLegendView {

    public TemperatureMapLegendView(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TemperatureMapLegendView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected List<LegendStop> getValues() {
        final List<LegendStop> stops = new LinkedList<>();

        // The four coldest stops, -65 to -40 °C, share one purple fill. The rest run from blue
        // through cyan and green to yellow and red.
        stops.add(new LegendStop(celsiusToFahrenheit(-65), Color.argb(255, 130, 22, 146), Color.WHITE));
        stops.add(new LegendStop(celsiusToFahrenheit(-55), Color.argb(255, 130, 22, 146), Color.WHITE));
        stops.add(new LegendStop(celsiusToFahrenheit(-45), Color.argb(255, 130, 22, 146), Color.WHITE));
        stops.add(new LegendStop(celsiusToFahrenheit(-40), Color.argb(255, 130, 22, 146), Color.WHITE));
        stops.add(new LegendStop(celsiusToFahrenheit(-30), Color.argb(255, 130, 87, 219), Color.WHITE));
        stops.add(new LegendStop(celsiusToFahrenheit(-20), Color.argb(255, 32, 140, 236), Color.WHITE));
        stops.add(new LegendStop(celsiusToFahrenheit(-10), Color.argb(255, 32, 196, 232), Color.WHITE));
        stops.add(new LegendStop(celsiusToFahrenheit(0), Color.argb(255, 35, 221, 221), Color.WHITE));

        // The list moves from 0 °C straight to 10 °C, with 5 °C steps above 20 °C.
        stops.add(new LegendStop(celsiusToFahrenheit(10), Color.argb(255, 194, 255, 40), Color.WHITE));
        stops.add(new LegendStop(celsiusToFahrenheit(20), Color.argb(255, 255, 240, 40), Color.WHITE));
        stops.add(new LegendStop(celsiusToFahrenheit(25), Color.argb(255, 255, 194, 40), Color.WHITE));
        stops.add(new LegendStop(celsiusToFahrenheit(30), Color.argb(255, 252, 128, 20), Color.WHITE));
        stops.add(new LegendStop(celsiusToFahrenheit(35), Color.argb(255, 255, 104, 20), Color.WHITE));
        stops.add(new LegendStop(celsiusToFahrenheit(40), Color.argb(255, 255, 80, 10), Color.WHITE));
        stops.add(new LegendStop(celsiusToFahrenheit(45), Color.argb(255, 255, 56, 10), Color.WHITE));
        return stops;
    }

    /**
     * c * 9 is integer arithmetic, the division by 5f is float, and the cast truncates toward zero
     * before 32 is added. For example, -65 gives -585 / 5 = -117, which becomes -85, and 25 gives
     * 77. Every stop is a multiple of 5, so none is rounded, but -1 would give -1.8, cast to -1,
     * which becomes 31.
     */
    private int celsiusToFahrenheit(final int c) {
        return (int) (c * 9 / 5f) + 32;
    }
}
