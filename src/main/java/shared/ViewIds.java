/*
 * Copies the app's view ids into constants of this package, so code here can find views without
 * importing that R class.
 */
package shared;

import com.home.weather.radar.R;

/** The views the home tab looks up. */
public final class ViewIds {
    /**
     * Each constant carries the same name as the id it copies, so renaming an id in a layout means
     * renaming the matching constant here too.
     */
    public static final int app_bar_layout = R.id.app_bar_layout;
    public static final int custom_content_recycler_view = R.id.custom_content_recycler_view;
    public static final int konfetti = R.id.konfetti;
    public static final int premium_fab = R.id.premium_fab;
    public static final int progress_bar = R.id.progress_bar;

    public static final int cloudiness_legend = R.id.cloudiness_legend;
    public static final int precipitation_legend = R.id.precipitation_legend;
    public static final int snippet = R.id.snippet;
    public static final int temperature_legend = R.id.temperature_legend;
    public static final int title = R.id.title;
    public static final int wind_speed_legend = R.id.wind_speed_legend;
    public static final int ad_view = R.id.ad_view;
    public static final int air_quality_layout = R.id.air_quality_layout;
    public static final int local_radar = R.id.local_radar;
    public static final int storm_tracker_layout = R.id.storm_tracker_layout;
    public static final int web_cams_layout = R.id.web_cams_layout;
    private ViewIds() {
    }
}
