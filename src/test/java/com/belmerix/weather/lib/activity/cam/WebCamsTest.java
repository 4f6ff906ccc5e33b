/*
 * Starts the webcam list for a New York point through WebCamsActivity.Companion.start, takes the
 * intent it fired from a plain caller activity, and builds the list from it. The test then clicks
 * the first row, builds WebCamPlayerActivity from the intent that click started, and reads the
 * HTML its WebView was given. Both controllers are closed by try-with-resources, the player's
 * inside the list's.
 */
package com.belmerix.weather.lib.activity.cam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.home.weather.radar.MainLooper;
import com.home.weather.radar.R;
import com.home.weather.radar.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebCamsTest {

    @Test
    public void webCamsNearNewYorkAreListedAndTheFirstPlays() throws Exception {
        StubServer.start();
        Activity caller = Robolectric.setupActivity(Activity.class);
        // start() only fires an intent from the caller; the list screen is built from that intent
        // on the next lines.
        WebCamsActivity.Companion.start(caller, 40.7128, -74.006);
        Intent list = shadowOf(caller).getNextStartedActivity();
        try (ActivityController<WebCamsActivity> c = Robolectric.buildActivity(WebCamsActivity.class, list).setup()) {
            RecyclerView cams = c.get().findViewById(R.id.recycler_view);
            // Waits until the first batch of webcams has reached the adapter.
            MainLooper.until(() -> cams.getAdapter().getItemCount() > 0);
            // the stand-in's four webcams within 50 km of the point, the nearest (Brooklyn Bridge, 1 km) first
            assertEquals(4, cams.getAdapter().getItemCount());
            // Measuring and laying out the list makes its rows children, so getChildAt(0) finds
            // the first row.
            cams.measure(1080, 1920);
            cams.layout(0, 0, 1080, 1920);
            TextView title = cams.getChildAt(0).findViewById(R.id.title);
            assertEquals("Brooklyn Bridge", title.getText().toString());

            // Brooklyn Bridge has no live player: its day player opens
            cams.getChildAt(0).performClick();
            // The click starts the player from the list activity, so the intent is read from that
            // activity's shadow.
            Intent player = shadowOf(c.get()).getNextStartedActivity();
            assertEquals(WebCamPlayerActivity.class.getName(), player.getComponent().getClassName());
            // The embed extra is the player page address that the day player loads.
            assertTrue(player.getStringExtra("embed").endsWith("/webcams/player/1010002"));
            try (ActivityController<WebCamPlayerActivity> p = Robolectric.buildActivity(WebCamPlayerActivity.class, player).setup()) {
                assertEquals("Brooklyn Bridge", p.get().getSupportActionBar().getTitle());
                // The WebView's shadow records the HTML and base URL passed to
                // loadDataWithBaseURL.
                ShadowWebView web = shadowOf((WebView) p.get().findViewById(R.id.web_view));
                MainLooper.until(() -> web.getLastLoadDataWithBaseURL() != null);
                String html = web.getLastLoadDataWithBaseURL().data;
                // the player stylesheet is inlined, as a page on an https base can load no file:// link
                assertTrue(html.contains("body { margin: 0;"));
                assertTrue(html.contains("<h1>Brooklyn Bridge</h1>"));
                // The generated page carries no script element.
                assertTrue(!html.contains("<script>"));
            }
        }
    }
}
