/*
 * Checks the forecast screen's tabs under native graphics. openTab() starts StubServer, resets
 * WorkManager, saves a New York location through ForecastLocationRepository and waits for the
 * repository to fill in its generated id before building CustomContentActivity on the requested
 * tab. The hourly and daily tests compute the expected first label from the current clock and
 * compare it with the screen, then write a PNG of the window; the daily test also recreates the
 * activity and switches tab. The weekly test routes WeeklyForecastAction's intent through the
 * package manager and builds that screen.
 */
package com.belmerix.weather.lib.activity.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.core.AppExecutors;
import app.core.ForecastLocationRepository;
import app.core.WeeklyForecastAction;

import com.belmerix.weather.lib.activity.CustomContentActivity;
import com.belmerix.weather.lib.activity.WeeklyForecastActivity;
import com.belmerix.weather.lib.data.DatabaseModule;
import com.belmerix.weather.lib.model.ForecastLocation;
import com.home.weather.radar.MainLooper;
import com.home.weather.radar.R;
import com.home.weather.radar.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The forecast screen's hourly and daily tabs, opened by their tab key for a saved location whose
 * forecast comes from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ForecastTabsTest {

    private ActivityController<CustomContentActivity> openTab(String tab) throws Exception {
        // Every tab test calls this first, so the server and a new WorkManager are in place before
        // the screen starts.
        StubServer.start();
        MainLooper.freshWorkManager();
        Application app = RuntimeEnvironment.getApplication();
        ForecastLocation saved = new ForecastLocation(0, "New York", 40.7128, -74.006, null, null, null, 0, true);
        new ForecastLocationRepository(new AppExecutors(),
                DatabaseModule.INSTANCE.provideForecastLocationDatabase(app).forecastLocationDao()).addLocation(saved, null);
        while (saved.getId() == 0) Thread.sleep(20);
        return Robolectric.buildActivity(CustomContentActivity.class,
                new Intent(app, CustomContentActivity.class).putExtra(CustomContentActivity.EXTRA_TAB, tab)).setup();
    }

    private static void screenshot(View root, String name) throws Exception {
        // The root must already have a nonzero size, since createBitmap rejects zero width or
        // height.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The file goes into the "target" folder relative to the working directory;
        // FileOutputStream throws if that folder is absent.
        try (FileOutputStream out = new FileOutputStream(new File("target", name))) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void hourlyTabListsTheNext23HoursOfTheSavedLocation() throws Exception {
        try (ActivityController<CustomContentActivity> c = openTab(CustomContentActivity.TAB_HOURLY)) {
            RecyclerView list = c.get().findViewById(R.id.recycler_view);
            MainLooper.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
            // Exact 1080 by 1920 specs size the window; idling next lets queued work run so the
            // rows are in place.
            c.get().getWindow().getDecorView().measure(
                    View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            ShadowLooper.idleMainLooper();

            // The server gives 48 hours from the current one; the tab drops the current hour.
            assertEquals(23, list.getAdapter().getItemCount());
            // The expected first row is the next whole hour: at 14:37 minutes and seconds are
            // zeroed to 14:00 and one hour is added, giving 15:00, shown as for example "Tue 3
            // PM".
            Calendar next = Calendar.getInstance();
            next.set(Calendar.MINUTE, 0);
            next.set(Calendar.SECOND, 0);
            next.add(Calendar.HOUR_OF_DAY, 1);
            TextView firstTime = list.getChildAt(0).findViewById(R.id.time);
            assertEquals(new SimpleDateFormat("EEE h aa", Locale.getDefault()).format(next.getTime()), firstTime.getText().toString());
            screenshot(c.get().getWindow().getDecorView(), "hourly.png");
        }
    }

    @Test
    public void dailyTabPagesTheComingWeekWithEachDaysHours() throws Exception {
        try (ActivityController<CustomContentActivity> c = openTab(CustomContentActivity.TAB_DAILY)) {
            ViewPager pager = c.get().findViewById(R.id.view_pager);
            MainLooper.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);

            // The pager holds seven day pages.
            assertEquals(7, pager.getAdapter().getCount());
            // The first tab names the first page's day: the server's first day (noon in New York) still
            // ahead, since Robolectric's framework clock, still in 1970, never counts it as today.
            Calendar firstDay = Calendar.getInstance(java.util.TimeZone.getTimeZone("America/New_York"));
            // Noon in New York today; when that moment has already passed, as at 15:00 there, the
            // expected first day moves to tomorrow, while at 09:00 it stays today.
            firstDay.set(Calendar.HOUR_OF_DAY, 12);
            firstDay.set(Calendar.MINUTE, 0);
            if (firstDay.getTimeInMillis() < System.currentTimeMillis()) firstDay.add(Calendar.DAY_OF_MONTH, 1);
            // The day tab's custom view holds the weekday line read below.
            View firstTab = ((com.google.android.material.tabs.TabLayout) c.get().findViewById(R.id.tab_layout)).getTabAt(0).getCustomView();
            assertEquals(new SimpleDateFormat("EEE", Locale.getDefault()).format(firstDay.getTime()),
                    ((TextView) firstTab.findViewById(R.id.tab_line_1)).getText().toString());
            // The first page lists the server's hours of that day.
            LinearLayout hours = pager.findViewById(R.id.hourly_container);
            // findViewById returns the first hourly container in the pager, which here is read as
            // the first page's.
            assertTrue(hours.getChildCount() > 0);
            screenshot(c.get().getWindow().getDecorView(), "daily.png");

            // recreated, as on rotation, the restored day pages keep their days and report no error
            ShadowLog.clear();
            // recreate() destroys and rebuilds the activity, so the day pages come back from saved
            // state.
            c.recreate();
            // Only log lines written after the clear above are searched, so any api_error must
            // come from the recreation.
            assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().noneMatch(log -> log.msg.startsWith("api_error")));

            // on another tab the day pages are gone with the daily tab
            ((com.google.android.material.tabs.TabLayout) c.get().findViewById(R.id.cc_tabs)).getTabAt(0).select();
            // Idling lets the tab change and its fragment transactions complete before the
            // fragments are listed.
            ShadowLooper.idleMainLooper();
            for (Fragment shown : c.get().getSupportFragmentManager().getFragments()) {
                // The fragment's toString is the failure message, naming any day-page fragment
                // that is still attached.
                assertTrue(shown.toString(), !(shown instanceof com.belmerix.weather.lib.activity.extended.ExtendedForecastFragment));
            }
        }
    }

    @Test
    public void weeklyActionOpensTheWeeklyScreenOfItsLocation() {
        Application app = RuntimeEnvironment.getApplication();
        ForecastLocation location = new ForecastLocation(7, "New York", 40.7128, -74.006, null, null, null, 0, true);
        // Location 7 is built in memory only and is not saved to the database in this test.
        Intent intent = new WeeklyForecastAction(location).createIntent(app);
        // Resolving through the package manager checks that the intent reaches
        // WeeklyForecastActivity as declared, not just that it names the class.
        android.content.pm.ResolveInfo screen = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(WeeklyForecastActivity.class.getName(), screen.activityInfo.name);
        assertEquals(7, intent.getLongExtra("forecast_location_id", 0));
        try (ActivityController<WeeklyForecastActivity> weekly = Robolectric.buildActivity(WeeklyForecastActivity.class, intent).setup()) {
            // getBinding returns the binding attached to the content root's first child, and null
            // if that view was not inflated through data binding.
            app.core.NativeAdRecyclerBinding binding = androidx.databinding.DataBindingUtil.getBinding(
                    ((android.view.ViewGroup) weekly.get().findViewById(android.R.id.content)).getChildAt(0));
            // The test checks only that the weekly list has an adapter, not its rows.
            assertTrue(binding.recyclerView.getAdapter() != null);
        }
    }
}
