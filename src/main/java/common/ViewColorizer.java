package common;

import android.view.View;

import androidx.annotation.Nullable;

public final class ViewColorizer {

    private ViewColorizer() {
    }

    /**
     * Paints the view's background in the colour; a missing view is skipped.
     */
    public static void applyBackground(@Nullable View view, int color) {
        if (view != null) view.setBackgroundColor(color);
    }
}
