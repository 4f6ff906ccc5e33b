/*
 * Drives DefaultInterstitialService for a real AppCompatActivity over an InterstitialRepository,
 * seeding per-screen event counts and last-view times and then calling
 * showInterstitialAndRunBlockedCode. HubInterstitialActivity.fill decides whether a load fills,
 * and ran counts how often the blocked code has run. A shown ad holds its blocked code until the
 * activity pauses and resumes, which is how the tests play the user's return.
 */
package com.belmerix.utilities.ads.services

import androidx.appcompat.app.AppCompatActivity
import com.belmerix.utilities.ads.respository.InterstitialRepository
import com.belmerix.utilities.ads.ui.HubInterstitialActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.home.weather.radar.MainLooper.until
import java.time.OffsetDateTime
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** The interstitial frequency rules on the Room database, with the remote config defaults (5 events, 60 s). */
@RunWith(RobolectricTestRunner::class)
class InterstitialRulesTest {

    /**
     * The controller is kept so tests can pause and resume the activity that hosts the ad.
     */
    private lateinit var controller: ActivityController<AppCompatActivity>
    private lateinit var repo: InterstitialRepository
    private lateinit var service: DefaultInterstitialService
    /**
     * Counts calls of the blocked code; each test gets a new instance and so starts from zero.
     */
    private var ran = 0

    @Before
    fun setUp() {
        controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        repo = InterstitialRepository(controller.get())
        service = DefaultInterstitialService(controller.get(), repo,
                DefaultInterstitialScreenConfig(FirebaseRemoteConfig.getInstance()))
    }

    @After
    fun tearDown() {
        // fill is set through the class, so it outlives the test; without the reset a filled ad
        // would carry into later tests.
        HubInterstitialActivity.fill = false
    }

    /**
     * Blocks on the repository's suspend read and returns the screen's stored event count.
     */
    private fun count(screen: String) = runBlocking { repo.getEntity(screen).event_cnt }

    @Test
    fun unfilledAdRunsTheBlockedCodeAtOnce() {
        // A count of 5 meets the threshold, but fill is false, so no ad is ready to show.
        runBlocking { repo.updateEntity("home", 5, null) }
        service.loadInterstitial("unit", "home")
        service.showInterstitialAndRunBlockedCode("home") { ran++ }
        until { ran > 0 }
        assertEquals(1, ran)
        // With no ad shown the count stays 5: the call neither increments nor resets it.
        assertEquals(5, count("home"))
    }

    @Test
    fun showsOnlyAtTheThresholdAndRunsTheCodeOnReturn() {
        HubInterstitialActivity.fill = true
        service.loadInterstitial("unit", "home")
        // A count of 4 is below the threshold of 5, so the code runs at once and the loaded ad
        // stays ready.
        runBlocking { repo.updateEntity("home", 4, null) }
        service.showInterstitialAndRunBlockedCode("home") { ran++ }
        until { ran > 0 }
        assertEquals(1, ran)
        assertTrue(HubInterstitialActivity.isReady("home"))

        // The count now meets the threshold and there is no last view, so the ad shows.
        runBlocking { repo.updateEntity("home", 5, null) }
        service.showInterstitialAndRunBlockedCode("home") { ran++ }
        // A shown ad resets the count to 0 and records a view time, which this wait and the next
        // checks rely on.
        until { count("home") == 0 }
        assertEquals(0, count("home"))
        assertNotNull(runBlocking { repo.getEntity("home").last_viewed_time })
        assertFalse(HubInterstitialActivity.isReady("home"))
        // Still 1: the second block is held while the ad is up.
        assertEquals(1, ran)

        // The first pause and resume plays the return from the ad and runs the held block; the
        // second runs nothing more.
        controller.pause().resume()
        assertEquals(2, ran)
        controller.pause().resume()
        assertEquals(2, ran)
    }

    @Test
    fun aRecentViewHoldsTheNextOneBack() {
        HubInterstitialActivity.fill = true
        service.loadInterstitial("unit", "home")
        // A view 30 s ago is inside the 60 s window, so even at the threshold the ad is held back.
        runBlocking { repo.updateEntity("home", 5, OffsetDateTime.now().minusSeconds(30)) }
        service.showInterstitialAndRunBlockedCode("home") { ran++ }
        until { ran > 0 }
        assertEquals(1, ran)
        assertEquals(5, count("home"))
        assertTrue(HubInterstitialActivity.isReady("home"))
    }
}
