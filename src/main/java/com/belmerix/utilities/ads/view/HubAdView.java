package com.belmerix.utilities.ads.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

/**
 * The banner slot of a screen. No ad network is part of this build, so it stays empty.
 */
public class HubAdView extends FrameLayout {

    public HubAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindLifecycle(Lifecycle lifecycle) {
    }
}
