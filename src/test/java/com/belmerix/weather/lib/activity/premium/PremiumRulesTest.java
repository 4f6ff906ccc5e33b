/*
 * Checks RewardedAdOffer and AdPolicy on their own. An offer counts as loaded only after its load
 * completes on the main looper, and only when a test fill is on. An offer told to show itself on
 * load stores rv_last_shown and finishes its activity. The ad-free period follows its latest
 * start.
 */
package com.belmerix.weather.lib.activity.premium;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.core.RewardedAdOffer;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.belmerix.launcher3.ads.AdPolicy;
import com.belmerix.launcher3.settings.Settings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PremiumRulesTest {

    @After
    public void noMoreFill() {
        MaxRewardedAd.setTestFill(false);
        MaxRewardedAd.setTestReward(false);
    }

    @Test
    public void rewardedOfferIsLoadedOnlyOnceAnAdHasLoaded() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The last argument says whether to show the ad as soon as it loads; false only loads it.
        RewardedAdOffer unfilled = new RewardedAdOffer(activity, "unit", "screen", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(unfilled.isAdLoaded());

        MaxRewardedAd.setTestFill(true);
        RewardedAdOffer filled = new RewardedAdOffer(activity, "unit", "screen", false);
        // Even with a fill, construction alone does not load the ad; the load completes when the
        // main looper is idled.
        assertFalse(filled.isAdLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(filled.isAdLoaded());

        // Shown as soon as it loads and watched to the end: the reward is stored and the screen restarts.
        MaxRewardedAd.setTestReward(true);
        new RewardedAdOffer(activity, "unit", "screen", true);
        shadowOf(Looper.getMainLooper()).idle();
        // A positive rv_last_shown shows that the time of the shown ad was stored.
        assertTrue(Settings.getInstance(activity).getLong("rv_last_shown", 0) > 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adFreePeriodLastsItsMinutesOnly() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(AdPolicy.isAdFree(context));
        AdPolicy.startAdFreePeriod(context, 1);
        assertTrue(AdPolicy.isAdFree(context));
        // A zero-minute start ends the period at once, so each call replaces the previous end time
        // instead of adding to it.
        AdPolicy.startAdFreePeriod(context, 0);
        assertFalse(AdPolicy.isAdFree(context));
    }
}
