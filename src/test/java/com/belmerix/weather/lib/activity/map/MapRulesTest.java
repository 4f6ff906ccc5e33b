/*
 * Checks two map rules without any screen: how MapLayerTileProvider fills the map_tiles_url
 * template, and how MapType.Companion.fromKey turns a deep-link key into a map type.
 */
package com.belmerix.weather.lib.activity.map;

import static org.junit.Assert.assertEquals;

import com.belmerix.weather.lib.activity.map.WeatherMapsActivity.MapType;
import com.home.weather.radar.R;
import com.home.weather.radar.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapRulesTest {

    @Test
    public void tileUrlsNameTheLayerThenXYAndZoomOnTheTileServer() {
        String template = RuntimeEnvironment.getApplication().getString(R.string.map_tiles_url);
        // getTileUrl(3, 5, 4) must yield .../TA2/3/5/4: the layer name, then x, y and zoom in the
        // order they are passed.
        assertEquals(StubServer.BASE_URL + "v1/owm/maps/tile/TA2/3/5/4",
                new MapLayerTileProvider(WebCamsMapFragment.MapLayer.TA2, template).getTileUrl(3, 5, 4).toString());
    }

    @Test
    public void deepLinkKeysChooseTheMapAndAnythingElseIsTheDefault() {
        assertEquals(MapType.WEB_CAMS, MapType.Companion.fromKey("cams"));
        assertEquals(MapType.AIR_QUALITY, MapType.Companion.fromKey("aqi"));
        assertEquals(MapType.STORM_TRACKER, MapType.Companion.fromKey("storms"));
        // Matching is case-sensitive, so "Storms" falls to DEFAULT, and null gives DEFAULT too
        // instead of throwing.
        assertEquals(MapType.DEFAULT, MapType.Companion.fromKey("Storms"));
        assertEquals(MapType.DEFAULT, MapType.Companion.fromKey(null));
    }
}
