/*
 * Supplies the cloudiness legend as eleven stops from 0 to 100 in steps of 10, leaving the drawing
 * to MapLegendView.
 */
package com.belmerix.launcher3.custom.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import java.util.LinkedList;
import java.util.List;

public class CloudinessMapLegendView extends MapLegendView {

    public CloudinessMapLegendView(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudinessMapLegendView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected List<LegendStop> getValues() {
        // Each stop's white-to-bluish fill gains opacity, from alpha 0 at 0 up to fully opaque
        // from 70 onward. The third argument is black for every stop.
        final List<LegendStop> stops = new LinkedList<>();
        stops.add(new LegendStop(0, Color.argb(0, 255, 255, 255), Color.BLACK));
        stops.add(new LegendStop(10, Color.argb(26, 253, 253, 255), Color.BLACK));
        stops.add(new LegendStop(20, Color.argb(52, 252, 251, 255), Color.BLACK));
        stops.add(new LegendStop(30, Color.argb(78, 250, 250, 255), Color.BLACK));
        stops.add(new LegendStop(40, Color.argb(102, 249, 248, 255), Color.BLACK));
        stops.add(new LegendStop(50, Color.argb(128, 247, 247, 255), Color.BLACK));
        stops.add(new LegendStop(60, Color.argb(192, 246, 245, 255), Color.BLACK));
        stops.add(new LegendStop(70, Color.argb(255, 244, 244, 255), Color.BLACK));
        stops.add(new LegendStop(80, Color.argb(255, 243, 242, 255), Color.BLACK));
        stops.add(new LegendStop(90, Color.argb(255, 242, 241, 255), Color.BLACK));
        stops.add(new LegendStop(100, Color.argb(255, 240, 240, 255), Color.BLACK));
        return stops;
    }
}
