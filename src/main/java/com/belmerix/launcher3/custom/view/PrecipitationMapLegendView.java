/*
 * Supplies the precipitation legend as seven unevenly spaced stops from 0 to 140, leaving the
 * drawing to MapLegendView.
 */
package com.belmerix.launcher3.custom.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import java.util.LinkedList;
import java.util.List;

public class PrecipitationMapLegendView extends MapLegendView {

    public PrecipitationMapLegendView(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrecipitationMapLegendView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected List<LegendStop> getValues() {
        final List<LegendStop> stops = new LinkedList<>();

        // The steps are denser at the low end (0, 0.1, 0.2, 0.5, 1), then jump to 10 and 140. All
        // fills are opaque, with blue rising from 100 to 255 while red and green fall. The third
        // argument is white throughout.
        stops.add(new LegendStop(0.0f, Color.argb(255, 225, 200, 100), Color.WHITE));
        stops.add(new LegendStop(0.1f, Color.argb(255, 200, 150, 150), Color.WHITE));
        stops.add(new LegendStop(0.2f, Color.argb(255, 150, 150, 170), Color.WHITE));
        stops.add(new LegendStop(0.5f, Color.argb(255, 120, 120, 190), Color.WHITE));
        stops.add(new LegendStop(1.0f, Color.argb(255, 110, 110, 205), Color.WHITE));
        stops.add(new LegendStop(10.0f, Color.argb(255, 80, 80, 225), Color.WHITE));
        stops.add(new LegendStop(140.0f, Color.argb(255, 20, 20, 255), Color.WHITE));
        return stops;
    }
}
