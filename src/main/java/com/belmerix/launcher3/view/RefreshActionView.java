/*
 * Swaps a refresh icon for a progress spinner inside one frame. Both views come from the inflated
 * view_refresh_action layout, and setRefreshing toggles which one shows.
 */
package com.belmerix.launcher3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.home.weather.radar.R;

/**
 * The refresh button of the action bar: its icon, or a spinner while a refresh runs.
 */
public class RefreshActionView extends FrameLayout {
    private final ImageView icon;
    private final ProgressBar progress;

    public RefreshActionView(Context context) {
        this(context, null);
    }

    public RefreshActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // inflate attaches the layout's views to this frame, so the findViewById lookups below
        // must run after it.
        inflate(context, R.layout.view_refresh_action, this);
        icon = findViewById(R.id.refresh_icon);
        progress = findViewById(R.id.refresh_progress);
    }

    public void setRefreshing(boolean refreshing) {
        // The icon goes INVISIBLE rather than GONE, so it still counts when the frame is measured.
        icon.setVisibility(refreshing ? View.INVISIBLE : View.VISIBLE);
        progress.setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }
}
