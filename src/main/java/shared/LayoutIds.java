package shared;

import com.home.weather.radar.R;

/** The layouts the home tab inflates. */
public final class LayoutIds {
    public static final int fragment_home = R.layout.fragment_home;

    private LayoutIds() {
    }
}
