package shared;

import com.home.weather.radar.R;

/** The strings the home tab reads. */
public final class StringIds {
    public static final int native_banner_custom_content_activity = R.string.native_banner_custom_content_activity;
    public static final int native_custom_content_activity = R.string.native_custom_content_activity;
    public static final int title_mobile_web_articles = R.string.title_mobile_web_articles;

    private StringIds() {
    }
}
