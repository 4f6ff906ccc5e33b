/*
 * Gives each item the same padding on all four sides.
 */
package com.belmerix.launcher3.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Even spacing around every item of a list or grid. */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public ItemSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Adjacent items each add half, so the gap between them equals spacing and the outer edges
        // get half. Integer division drops odd remainders: spacing 9 gives 4 per side and gaps of
        // 8.
        int half = spacing / 2;
        outRect.set(half, half, half, half);
    }
}
