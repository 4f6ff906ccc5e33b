/*
 * Supplies the wind speed legend as seven stops from 1 to 200, leaving the drawing to
 * MapLegendView.
 */
package com.belmerix.launcher3.custom.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import java.util.LinkedList;
import java.util.List;

public class WindSpeedMapLegendView extends MapLegendView {

    public WindSpeedMapLegendView(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WindSpeedMapLegendView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected List<LegendStop> getValues() {
        final List<LegendStop> stops = new LinkedList<>();

        // The list starts at 1, not 0, with a transparent fill. Alpha rises to 230 at 50, then
        // drops to 128 at 100 and goes back up to 192 at 200. The third argument is black for
        // every stop.
        stops.add(new LegendStop(1, Color.argb(0, 255, 255, 255), Color.BLACK));
        stops.add(new LegendStop(5, Color.argb(102, 238, 206, 206), Color.BLACK));
        stops.add(new LegendStop(15, Color.argb(178, 179, 100, 188), Color.BLACK));
        stops.add(new LegendStop(25, Color.argb(204, 63, 33, 59), Color.BLACK));
        stops.add(new LegendStop(50, Color.argb(230, 116, 76, 172), Color.BLACK));
        stops.add(new LegendStop(100, Color.argb(128, 70, 0, 175), Color.BLACK));
        stops.add(new LegendStop(200, Color.argb(192, 13, 17, 38), Color.BLACK));
        return stops;
    }
}
