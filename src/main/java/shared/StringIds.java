/*
 * Copies the app's string resource ids into constants of this package, so code here can read them
 * without importing that R class.
 */
package shared;

import com.home.weather.radar.R;

/** The strings the home tab reads. */
public final class StringIds {
    public static final int native_banner_custom_content_activity = R.string.native_banner_custom_content_activity;
    public static final int native_custom_content_activity = R.string.native_custom_content_activity;
    public static final int title_mobile_web_articles = R.string.title_mobile_web_articles;

    /**
     * The storm-kind labels run from a low-pressure system through tropical depressions, storms
     * and typhoons to category 1 to 5 hurricanes, followed by the current and last conditions
     * headings.
     */
    public static final int low_pressure_system = R.string.low_pressure_system;
    public static final int tropical_depression = R.string.tropical_depression;
    public static final int tropical_storm = R.string.tropical_storm;
    public static final int typhoon = R.string.typhoon;
    public static final int super_typhoon = R.string.super_typhoon;
    public static final int cat_1_hurricane = R.string.cat_1_hurricane;
    public static final int cat_2_hurricane = R.string.cat_2_hurricane;
    public static final int cat_3_hurricane = R.string.cat_3_hurricane;
    public static final int cat_4_hurricane = R.string.cat_4_hurricane;
    public static final int cat_5_hurricane = R.string.cat_5_hurricane;
    public static final int current_conditions = R.string.current_conditions;
    public static final int last_conditions = R.string.last_conditions;
    private StringIds() {
    }
}
