package com.belmerix.launcher3.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * A map legend: one cell a stop, side by side, each filled with its colour and labelled with its
 * value in its text colour. Subclasses give the stops.
 */
public abstract class MapLegendView extends View {

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<LegendStop> stops;

    public MapLegendView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        stops = getValues();
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    protected abstract List<LegendStop> getValues();

    /** A strip twice the label's line height, as wide as it is let be. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int strip = (int) Math.ceil(2 * (text.descent() - text.ascent()));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(strip, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (stops.isEmpty()) return;
        float cell = getWidth() / (float) stops.size();
        float baseline = getHeight() / 2f - (text.descent() + text.ascent()) / 2f;
        for (int i = 0; i < stops.size(); i++) {
            LegendStop stop = stops.get(i);
            fill.setColor(stop.color);
            canvas.drawRect(i * cell, 0, (i + 1) * cell, getHeight(), fill);
            text.setColor(stop.textColor);
            float v = stop.value;
            canvas.drawText(v == (int) v ? String.valueOf((int) v) : String.valueOf(v), (i + 0.5f) * cell, baseline, text);
        }
    }

    /** One legend cell: the value it stands for, its fill and its label colour. */
    public static class LegendStop {
        public final float value;
        public final int color;
        public final int textColor;

        public LegendStop(float value, int color, int textColor) {
            this.value = value;
            this.color = color;
            this.textColor = textColor;
        }
    }
}
