package com.belmerix.weather.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * The card segment that holds one row of a card list (the daily forecast row's root).
 */
public class CardCapView extends FrameLayout {

    public CardCapView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
