/*
 * Opens ArticlesListActivity under Robolectric and checks its article list, its title, the drawing
 * of its toolbar icon and its offline state. The @Before hook runs StubServer.start() before every
 * test, and most tests build the screen through open(). The list test idles the main looper in
 * rounds until rows arrive, then lays the list out so row views exist for lookup. The offline test
 * replaces the shadowed ConnectivityManager's active network before the activity is created, so
 * the screen sees the disconnected network from its first frame.
 */
package com.belmerix.spoco.articles.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.core.NewsNavItem
import androidx.recyclerview.widget.RecyclerView
import com.home.weather.radar.R
import com.home.weather.radar.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkInfo

/** The article feed screen lists the articles server's newest articles, or says that it is offline. */
@RunWith(RobolectricTestRunner::class)
class ArticlesListActivityTest {

    @Before
    fun server() {
        StubServer.start()
    }

    private fun open(): ArticlesListActivity {
        // The "app_bar_text" extra is the title that the list test later reads back from
        // R.id.title.
        val intent = Intent(RuntimeEnvironment.getApplication(), ArticlesListActivity::class.java).putExtra("app_bar_text", "Weather stories")
        // setup() drives create, start, resume and visible, so the returned activity already has
        // its views inflated.
        return Robolectric.buildActivity(ArticlesListActivity::class.java, intent).setup().get()
    }

    @Test
    fun newestArticlesFromTheServerAreListed() {
        val activity = open()
        val list = activity.requireViewById<RecyclerView>(R.id.articles_list_recycler_view)
        // Each round idles the main looper so posted results reach the adapter, then sleeps 25 ms;
        // return@repeat ends only the current round, so later rounds still idle the looper but
        // skip the sleep.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.adapter!!.itemCount >= 15) return@repeat
            Thread.sleep(25)
        }
        // measure(0, 0) passes unspecified specs; the layout to 1080 by 1920 gives the list
        // bounds, and without it findViewHolderForAdapterPosition finds no holder.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // The wait stops at 15 rows, so this asserts that all 20 rows had arrived by the last
        // idle.
        assertEquals(20, list.adapter!!.itemCount)
        assertEquals("Weather stories", activity.requireViewById<TextView>(R.id.title).text)
        val firstRow = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("How to read a radar map", firstRow.requireViewById<TextView>(R.id.article_title).text)
    }

    /**
     * NATIVE mode makes Canvas drawing produce real pixels, which the alpha check below needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theCloseButtonIsDrawnVisibly() {
        val close = open().requireViewById<Toolbar>(R.id.toolbar).navigationIcon!!
        // createBitmap rejects zero or negative sizes, so an icon with no intrinsic size fails
        // here rather than at the check.
        val bitmap = Bitmap.createBitmap(close.intrinsicWidth, close.intrinsicHeight, Bitmap.Config.ARGB_8888)
        close.setBounds(0, 0, bitmap.width, bitmap.height)
        close.draw(Canvas(bitmap))
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // Any pixel with nonzero alpha counts as drawn; a fully transparent icon fails.
        assertTrue(pixels.any { Color.alpha(it) > 0 })
    }

    @Test
    fun newsNavItemOpensTheArticleFeed() {
        // NewsNavItem builds its own intent, so the title checked below comes from that intent,
        // not from an extra set by this test.
        val intent = NewsNavItem().createIntent(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(ArticlesListActivity::class.java, intent).setup().get()
        assertEquals("Weather news", activity.requireViewById<Toolbar>(R.id.toolbar).title)
    }

    @Test
    fun offlineTheListStaysEmptyUnderTheNetworkError() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The network is reported as available but disconnected, which is the state the screen
        // reads at creation.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        val activity = open()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.network_error).visibility)
        assertEquals(0, activity.requireViewById<RecyclerView>(R.id.articles_list_recycler_view).adapter!!.itemCount)
        // Offline, the title still has text alongside the empty list and the visible error.
        assertTrue(activity.requireViewById<TextView>(R.id.title).text.isNotEmpty())
    }
}
