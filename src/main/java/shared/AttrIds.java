package shared;

import com.home.weather.radar.R;

/** The theme attributes the home tab resolves. */
public final class AttrIds {
    public static final int ccTitleTextColor = R.attr.ccTitleTextColor;

    private AttrIds() {
    }
}
