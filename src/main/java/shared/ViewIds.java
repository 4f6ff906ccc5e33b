package shared;

import com.home.weather.radar.R;

/** The views the home tab looks up. */
public final class ViewIds {
    public static final int app_bar_layout = R.id.app_bar_layout;
    public static final int custom_content_recycler_view = R.id.custom_content_recycler_view;
    public static final int konfetti = R.id.konfetti;
    public static final int premium_fab = R.id.premium_fab;
    public static final int progress_bar = R.id.progress_bar;

    private ViewIds() {
    }
}
