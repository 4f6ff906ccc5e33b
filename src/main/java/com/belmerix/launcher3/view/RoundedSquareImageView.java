/*
 * Shows an image whose height is measured under the same constraint as its width. Its drawing is
 * clipped to a rounded rectangle with an 8 dp radius.
 */
package com.belmerix.launcher3.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view as tall as it is wide, its image clipped to rounded corners.
 */
public class RoundedSquareImageView extends AppCompatImageView {

    public RoundedSquareImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Converts 8 dp to pixels: at density 2.0 the radius is 16 px.
        final float radius = 8 * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec in place of the height spec makes the height follow the same
        // constraint as the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
