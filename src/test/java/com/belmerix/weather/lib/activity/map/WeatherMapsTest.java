package com.belmerix.weather.lib.activity.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belmerix.weather.lib.activity.CustomContentActivity;
import com.belmerix.weather.lib.activity.fragments.AllMapsFragment;
import com.home.weather.radar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WeatherMapsTest {

    private static Intent clickTile(ActivityController<CustomContentActivity> c, int tile) {
        c.get().findViewById(tile).performClick();
        return shadowOf(c.get()).getNextStartedActivity();
    }

    @Test
    public void mapsTabOpensEachMap() {
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), CustomContentActivity.class).putExtra("tab", "maps");
        try (ActivityController<CustomContentActivity> c = Robolectric.buildActivity(CustomContentActivity.class, tab).setup()) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(c.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AllMapsFragment);
            Intent radar = clickTile(c, R.id.local_radar);
            assertEquals(WeatherMapsActivity.class.getName(), radar.getComponent().getClassName());
            assertEquals(WeatherMapsActivity.MapType.DEFAULT.ordinal(), radar.getIntExtra("map_type", -1));
            assertEquals(WeatherMapsActivity.MapType.WEB_CAMS.ordinal(), clickTile(c, R.id.web_cams_layout).getIntExtra("map_type", -1));
            assertEquals(WeatherMapsActivity.MapType.AIR_QUALITY.ordinal(), clickTile(c, R.id.air_quality_layout).getIntExtra("map_type", -1));
            assertEquals("storms_and_alerts", clickTile(c, R.id.storm_tracker_layout).getStringExtra("tab"));
        }
    }
}
