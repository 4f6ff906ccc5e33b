package com.belmerix.launcher3.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belmerix.launcher3.api.cpa.CpaCategory;
import com.belmerix.launcher3.cpa.AppCpaClickHandler;
import com.belmerix.launcher3.dialogs.ProgressDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.home.weather.radar.MainLooper;
import com.home.weather.radar.R;
import com.home.weather.radar.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MarketTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the whole class, before any activity is built.
        StubServer.start();
    }

    @Test
    public void marketListsTheServersOffersPerTab() {
        TabbedMarketActivity activity = Robolectric.buildActivity(TabbedMarketActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);

        // Featured: the first page of all offers, in the server's order
        MainLooper.until(() -> count(list(activity, TabbedMarketFragment.class)) == 10);
        // The first laid-out row is the server's first offer.
        assertEquals("Flashlight", titles(list(activity, TabbedMarketFragment.class)).get(0));

        // Games and Apps: one row per category of that parent, each with its offers
        pager.setCurrentItem(1);
        // Both rows must be present in the same reading. Each row reads name:offer count, so
        // Puzzle with three offers reads Puzzle:3.
        MainLooper.until(() -> categoryRows(activity).contains("Puzzle:3") && categoryRows(activity).contains("Action:3"));
        // Moving the pager also moves the selected tab.
        assertEquals(1, tabs.getSelectedTabPosition());
        pager.setCurrentItem(2);
        MainLooper.until(() -> categoryRows(activity).contains("Tools:4") && categoryRows(activity).contains("Photo:4"));
    }

    @Test
    public void featuredLoadsItsNextPageAtTheEndOfTheList() {
        TabbedMarketActivity activity = Robolectric.buildActivity(TabbedMarketActivity.class).setup().get();
        MainLooper.until(() -> count(list(activity, TabbedMarketFragment.class)) == 10);

        // Scrolling far past the end reaches the last row, which must ask for the next page: 10
        // plus the 4 of the second page gives 14.
        list(activity, TabbedMarketFragment.class).scrollBy(0, 10_000);

        MainLooper.until(() -> count(list(activity, TabbedMarketFragment.class)) == 14);
    }

    @Test
    public void categoryScreenListsItsOffers() {
        SingleCategoryActivity activity = openPhotoCategory();
        // The category name from the intent extra is shown as the screen title.
        assertEquals("Photo", ((TextView) activity.findViewById(android.R.id.title)).getText().toString());
        assertEquals(List.of("Photo Editor", "Collage Maker", "Selfie Camera", "Photo Vault"),
                titles(activity.findViewById(R.id.recycler_view)));
    }

    @Test
    public void offerClickResolvesItsLinkToTheStore() throws Exception {
        SingleCategoryActivity activity = openPhotoCategory();
        WebView webView = clickFirstOffer(activity);

        // The URL the WebView was told to load is the offer's tracking link, and it carries the
        // app's package as sub2.
        String loaded = shadowOf(webView).getLastLoadedUrl();
        Uri link = Uri.parse(loaded);
        assertEquals("com.home.weather.radar", link.getQueryParameter("sub2"));
        // A progress dialog stays up while the link resolves.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(ProgressDialogFragment.TAG));

        // the tracking link redirects to the store page, which the handler opens
        HttpURLConnection connection = (HttpURLConnection) new URL(loaded).openConnection();
        // Redirects are not followed, so the Location header of the first response, the store URL,
        // can be read. getHeaderField connects on demand.
        connection.setInstanceFollowRedirects(false);
        String store = connection.getHeaderField("Location");
        // The client must claim the store URL by returning true rather than let the WebView load
        // it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, store));
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=com.example.photoeditor", opened.getDataString());
        // Opening the store dismisses the progress dialog.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(ProgressDialogFragment.TAG));
    }

    @Test
    public void storePageOfAnotherAppFallsBackToTheOffersOwn() throws Exception {
        SingleCategoryActivity activity = openPhotoCategory();
        WebView webView = clickFirstOffer(activity);

        // A store URL for another package is not opened as given; the offer's own package is used
        // instead.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "market://details?id=com.example.other");

        assertEquals("market://details?id=com.example.photoeditor", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * Opens the Photo category screen and waits until its four offers are laid out, since titles
     * reads only visible rows.
     */
    private static SingleCategoryActivity openPhotoCategory() {
        Intent intent = new Intent().putExtra("category", new CpaCategory(202, "Photo", 2, "Apps", 4));
        SingleCategoryActivity activity = Robolectric.buildActivity(SingleCategoryActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        MainLooper.until(() -> titles(list).size() == 4);
        return activity;
    }

    /**
     * Taps the first laid-out offer, runs the posted work, then reads the private webView of the
     * activity's private cpaHelper.
     */
    private static WebView clickFirstOffer(SingleCategoryActivity activity) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.getLayoutManager().findViewByPosition(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (WebView) field(field(activity, SingleCategoryActivity.class, "cpaHelper"), AppCpaClickHandler.class, "webView");
    }

    /**
     * Reads a field declared on type itself, not on a superclass, and opens it for access. A
     * renamed field throws NoSuchFieldException.
     */
    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Returns the recycler_view of the first fragment of that type whose view exists, or null
     * while none has a view yet.
     */
    private static RecyclerView list(androidx.fragment.app.FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    /** "name:offers" of each category row shown by the Games and Apps pages. */
    private static List<String> categoryRows(androidx.fragment.app.FragmentActivity activity) {
        List<String> rows = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Fragments without a view yet are skipped, so polling can start before the pages are
            // created.
            if (fragment instanceof TabbedMarketMainFragment && fragment.getView() != null) {
                RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
                // Only child views currently laid out are read, so rows scrolled off screen are
                // not listed.
                for (int i = 0; i < list.getChildCount(); i++) {
                    View row = list.getChildAt(i);
                    RecyclerView offers = row.findViewById(R.id.recycler_view);
                    rows.add(((TextView) row.findViewById(R.id.title)).getText() + ":" + offers.getAdapter().getItemCount());
                }
            }
        }
        return rows;
    }

    private static int count(RecyclerView list) {
        // A null list or adapter counts as 0, so the conditions passed to MainLooper.until can be
        // checked before the fragment or its adapter exists.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Reads the title of each laid-out child, not the adapter's items. A null list gives an empty
     * list.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.getChildCount(); i++) {
                titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
            }
        }
        return titles;
    }
}
