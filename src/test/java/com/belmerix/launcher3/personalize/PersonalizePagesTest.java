/*
 * Drives the personalise activity under Robolectric and checks each of its three ViewPager pages
 * by reading the rows that the page's RecyclerView lays out. open builds the activity and drains
 * the main looper. list picks a page's fragment by index and forces a fixed layout so that its
 * rows exist as child views. titles reads each row's title in child order. Each test seeds shared
 * preferences or the shadow package manager before calling open, because the pages read that state
 * as they are built. It then clicks a row and inspects the next intent the activity started.
 */
package com.belmerix.launcher3.personalize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.launcher3.Utilities;
import com.home.weather.radar.R;
import com.home.weather.radar.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The personalise screen's three pages, each showing what it reads and doing its action. */
@RunWith(RobolectricTestRunner.class)
public class PersonalizePagesTest {

    /**
     * Builds a ResolveInfo that the shadow package manager can return for an intent query. The
     * label is the activity's simple name, so "com.example.theme.forest.Forest" yields "Forest",
     * which is the title the pages are expected to show.
     */
    private static ResolveInfo app(String packageName, String activity) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = activity;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        // If the name has no dot, lastIndexOf gives -1, so the substring starts at 0 and the whole
        // name becomes the label.
        info.nonLocalizedLabel = activity.substring(activity.lastIndexOf('.') + 1);
        return info;
    }

    private static PersonalizeActivity open() {
        ActivityController<PersonalizeActivity> controller = Robolectric.buildActivity(PersonalizeActivity.class).setup();
        // Draining the main looper runs work posted during setup, such as fragment transactions,
        // so the page fragments exist by the time list looks them up.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private static RecyclerView list(PersonalizeActivity activity, int page) {
        // The index assumes the fragment manager holds the pages in pager order; the tests use 0
        // for icons, 1 for themes and 2 for wallpapers.
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(page);
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
        // Without an explicit measure and layout the RecyclerView has no size and creates no child
        // rows, so getChildCount would be 0. A height of 4000 pixels leaves room for every row
        // these tests expect.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * Reads only rows laid out as children, so the result reflects what fits in the measured
     * height rather than the adapter's full count. Every row, headers included, must contain an
     * R.id.title view; otherwise getText fails on null.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void iconsPageListsRecommendedPacksAndResetsAnAppliedPack() {
        // commit writes synchronously, so the applied pack is already stored when the activity
        // reads preferences during setup.
        Utilities.getPrefs(org.robolectric.RuntimeEnvironment.getApplication()).edit()
                .putString("pref_icon_pack", "com.example.iconpack.circles").commit();
        PersonalizeActivity activity = open();
        RecyclerView list = list(activity, 0);
        assertEquals(List.of("Current icon pack", "Default icons", "Recommended icon packs", "Circles", "Delta", "Lines"),
                titles(list));

        // Child 4 is Delta: the two headers and "Default icons" take children 0 to 2 and Circles
        // takes 3. Clicking a pack starts a market details URI for its package.
        list.getChildAt(4).performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.example.iconpack.delta", market.getDataString());
    }

    @Test
    public void themesPageShowsInstalledFeaturedAndRecommendedThemes() throws Exception {
        // StubServer supplies the featured and recommended themes that the page loads off the main
        // thread, which is why the polling loop below is needed.
        StubServer.start();
        // Forest must both answer the themes intent and be installed as a package for the page to
        // list it under installed themes.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent("org.adw.launcher.THEMES"), app("com.example.theme.forest", "com.example.theme.forest.Forest"));
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
                .installPackage(packageInfo("com.example.theme.forest"));
        PersonalizeActivity activity = open();
        RecyclerView list = list(activity, 1);
        // Polls up to 300 times at 100 ms, about 30 seconds, until the adapter holds at least
        // three items. Each round idles the looper so results posted back get applied. Calling
        // list again re-runs measure and layout so that rows for newly arrived items become
        // children. If polling runs out, the assertion below reports the mismatch.
        for (int i = 0; i < 300 && list.getAdapter().getItemCount() < 3; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            list = list(activity, 1);
        }
        assertEquals(List.of("Installed themes", "System default", "Forest", "Featured themes", "Neon Nights",
                "Recommended themes", "Ocean Blue"), titles(list));

        // Child 2 is Forest. Clicking an installed theme starts an activity that carries its
        // package under "package_name".
        list.getChildAt(2).performClick();
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.theme.forest", info.getStringExtra("package_name"));

        // a theme installed while the page is open moves from recommended to installed
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent("org.adw.launcher.THEMES"),
                app("com.example.theme.ocean", "com.example.theme.ocean.Ocean"));
        shadowOf(activity.getPackageManager()).installPackage(packageInfo("com.example.theme.ocean"));
        // The ACTION_PACKAGE_ADDED broadcast with a package: URI is what makes the page reload,
        // and idling delivers it. Afterwards the "Recommended themes" header is gone along with
        // "Ocean Blue".
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:com.example.theme.ocean")));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("Installed themes", "System default", "Forest", "Ocean", "Featured themes", "Neon Nights"),
                titles(list(activity, 1)));
    }

    @Test
    public void wallpapersPageListsWallpaperAppsAndOpensOne() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SET_WALLPAPER), app("com.example.walls", "com.example.walls.Picker"));
        PersonalizeActivity activity = open();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Idling after switching to page 2 lets the wallpapers fragment and its nested pager
        // create their views before they are read.
        ShadowLooper.idleMainLooper();
        Fragment wallpapers = activity.getSupportFragmentManager().getFragments().get(2);
        ViewPager groups = wallpapers.requireView().findViewById(R.id.wallpapers_view_pager);
        // The wallpapers page hosts its own fragments. The first child fragment's list holds the
        // apps found for ACTION_SET_WALLPAPER, so it must be measured and laid out like the other
        // pages.
        RecyclerView list = wallpapers.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        assertEquals(2, groups.getAdapter().getCount());
        // Only the activity registered for ACTION_SET_WALLPAPER appears, labelled by app() from
        // its simple name.
        assertEquals(List.of("Picker"), titles(list));

        list.getChildAt(0).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // The started intent names the picker's component explicitly and keeps the
        // ACTION_SET_WALLPAPER action.
        assertEquals(new ComponentName("com.example.walls", "com.example.walls.Picker"), picker.getComponent());
        assertTrue(Intent.ACTION_SET_WALLPAPER.equals(picker.getAction()));
    }

    /**
     * Gives installPackage a package name on both the PackageInfo and its ApplicationInfo.
     */
    private static android.content.pm.PackageInfo packageInfo(String packageName) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        return info;
    }
}
