/*
 * Copies the app's layout resource ids into constants of this package, so code here can inflate
 * them without importing that R class.
 */
package shared;

import com.home.weather.radar.R;

/** The layouts the home tab inflates. */
public final class LayoutIds {
    public static final int fragment_home = R.layout.fragment_home;

    public static final int custom_info_window = R.layout.custom_info_window;
    public static final int fragment_google_map = R.layout.fragment_google_map;
    public static final int map_layer_dropdown_item = R.layout.map_layer_dropdown_item;
    public static final int map_layer_item = R.layout.map_layer_item;
    public static final int fragment_all_maps = R.layout.fragment_all_maps;
    private LayoutIds() {
    }
}
