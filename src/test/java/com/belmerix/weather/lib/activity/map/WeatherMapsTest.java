/*
 * Drives the maps flow under Robolectric. A saved and selected location lets the maps tab of
 * CustomContentActivity put its coordinates into each tile's intent, and each intent is then
 * opened in WeatherMapsActivity to see which fragment it shows. The second test opens the radar
 * map directly and feeds its fragment a proxied GoogleMap that records tile overlays. It then
 * follows a layer change and an activity recreation. shownMap idles the main looper before the
 * lookup so pending fragment transactions have run, and lastTile reads the newest recorded
 * overlay.
 */
package com.belmerix.weather.lib.activity.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.core.AppExecutors;
import app.core.ForecastLocationRepository;
import app.core.WeatherPrefs;

import com.belmerix.weather.lib.activity.CustomContentActivity;
import com.belmerix.weather.lib.activity.CustomContentViewModel;
import com.belmerix.weather.lib.activity.fragments.AllMapsFragment;
import com.belmerix.weather.lib.data.DatabaseModule;
import com.belmerix.weather.lib.model.ForecastLocation;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.UrlTileProvider;
import com.home.weather.radar.MainLooper;
import com.home.weather.radar.R;
import com.home.weather.radar.StubServer;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WeatherMapsTest {

    /**
     * Clicks a tile in the maps tab and returns the intent it started, or null if the click
     * started nothing.
     */
    private static Intent clickTile(ActivityController<CustomContentActivity> c, int tile) {
        c.get().findViewById(tile).performClick();
        return shadowOf(c.get()).getNextStartedActivity();
    }

    private static Fragment shownMap(ActivityController<WeatherMapsActivity> m) {
        shadowOf(Looper.getMainLooper()).idle();
        return m.get().getSupportFragmentManager().findFragmentById(R.id.map_container);
    }

    /**
     * What Play services would hand the map fragment (no renderer here): each call answered with a default,
     * the tile overlays asked for kept.
     */
    private static Object map(Class<?> type, List<TileOverlayOptions> overlays) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getName().equals("addTileOverlay")) overlays.add((TileOverlayOptions) args[0]);
            Class<?> r = method.getReturnType();
            // An interface-typed result gets another proxy that shares the same list, so chained
            // calls keep recording. A primitive gets its zero value, read from a fresh one-element
            // array (false for boolean, 0 for int). void and object types get null.
            return r.isInterface() ? map(r, overlays) : r.isPrimitive() && r != void.class ? Array.get(Array.newInstance(r, 1), 0) : null;
        });
    }

    private static String lastTile(List<TileOverlayOptions> overlays) {
        // Asks the newest overlay for tile (1, 2, 3), so every expected URL ends in /1/2/3; it
        // throws if no overlay was added yet.
        return ((UrlTileProvider) overlays.get(overlays.size() - 1).getTileProvider()).getTileUrl(1, 2, 3).toString();
    }

    @Test
    public void mapsTabOpensEachMapOnTheSelectedLocation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ForecastLocation london = new ForecastLocation(0, "London", 51.5074, -0.1278, null, null, null, 0, true);
        new ForecastLocationRepository(new AppExecutors(), DatabaseModule.INSTANCE.provideForecastLocationDatabase(app).forecastLocationDao())
                .addLocation(london, null);
        // The repository inserts off the main thread and writes the new id back into london; only
        // a non-zero id can serve as the selected location.
        MainLooper.until(() -> london.getId() != 0);
        WeatherPrefs.INSTANCE.setSelectedForecastLocation(app, london.getId());
        Intent tab = new Intent(app, CustomContentActivity.class).putExtra("tab", "maps");
        try (ActivityController<CustomContentActivity> c = Robolectric.buildActivity(CustomContentActivity.class, tab).setup()) {
            CustomContentViewModel viewModel = new ViewModelProvider(c.get()).get(CustomContentViewModel.class);
            // The tiles read the location from this view model, so clicking before it loads would
            // send intents without London's coordinates.
            MainLooper.until(() -> viewModel.getForecastLocation().getValue() != null);
            assertTrue(c.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AllMapsFragment);
            Intent radar = clickTile(c, R.id.local_radar);
            assertEquals(WeatherMapsActivity.class.getName(), radar.getComponent().getClassName());
            // The default 0 makes a missing extra fail, and the delta 0 demands the exact value.
            assertEquals(51.5074, radar.getDoubleExtra("latitude", 0), 0);
            try (ActivityController<WeatherMapsActivity> m = Robolectric.buildActivity(WeatherMapsActivity.class, radar).setup()) {
                assertTrue(shownMap(m) instanceof OpenWeatherMapFragment);
            }
            // Here the class must match exactly, unlike the instanceof check used for the radar
            // map.
            try (ActivityController<WeatherMapsActivity> m = Robolectric.buildActivity(WeatherMapsActivity.class, clickTile(c, R.id.web_cams_layout)).setup()) {
                assertEquals(WebCamsMapFragment.class, shownMap(m).getClass());
            }
            try (ActivityController<WeatherMapsActivity> m = Robolectric.buildActivity(WeatherMapsActivity.class, clickTile(c, R.id.air_quality_layout)).setup()) {
                WebView page = (WebView) shownMap(m).getView();
                // The air-quality map is a WebView page whose URL carries zoom 8 and the selected
                // location's latitude and longitude.
                assertEquals(StubServer.BASE_URL + "airquality/?zoom=8&lat=51.5074&lng=-0.1278", shadowOf(page).getLastLoadedUrl());
            }
            // The storm-tracker tile opens no map: its intent asks for the storms_and_alerts tab
            // instead.
            assertEquals("storms_and_alerts", clickTile(c, R.id.storm_tracker_layout).getStringExtra("tab"));
        }
    }

    @Test
    public void layerSwitchChangesTheRadarMapsTilesAndLegendAndRecreationKeepsMapAndPlace() {
        // The last argument is MapType.DEFAULT's ordinal, which selects the radar map asserted
        // below.
        Intent radar = WeatherMapsActivity.MapIntents.createIntent(RuntimeEnvironment.getApplication(), 51.5074, -0.1278,
                WeatherMapsActivity.MapType.DEFAULT.ordinal());
        try (ActivityController<WeatherMapsActivity> m = Robolectric.buildActivity(WeatherMapsActivity.class, radar).setup()) {
            // onMapReady is called by hand with a GoogleMap built over the recording proxy; the
            // first overlay it adds uses the PR0 layer.
            List<TileOverlayOptions> overlays = new ArrayList<>();
            ((OpenWeatherMapFragment) shownMap(m)).onMapReady(new GoogleMap((IGoogleMapDelegate) map(IGoogleMapDelegate.class, overlays)));
            assertEquals(StubServer.BASE_URL + "v1/owm/maps/tile/PR0/1/2/3", lastTile(overlays));

            ((Spinner) m.get().findViewById(R.id.V0)).setSelection(WebCamsMapFragment.MapLayer.TA2.ordinal());
            // Selecting TA2's ordinal on spinner V0 takes effect only once the main looper runs;
            // after that, the newest recorded overlay must show TA2.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(StubServer.BASE_URL + "v1/owm/maps/tile/TA2/1/2/3", lastTile(overlays));
            // With the TA2 layer shown, the temperature legend is visible and the precipitation
            // legend is gone.
            assertEquals(View.VISIBLE, m.get().findViewById(R.id.temperature_legend).getVisibility());
            assertEquals(View.GONE, m.get().findViewById(R.id.precipitation_legend).getVisibility());

            // recreate() takes the activity through destroy and create again; the map type and the
            // location must survive it.
            m.recreate();
            assertTrue(shownMap(m) instanceof OpenWeatherMapFragment);
            // The longitude is still -0.1278, as it was given to createIntent.
            assertEquals(-0.1278, m.get().getLocation().longitude, 0);
        }
    }
}
