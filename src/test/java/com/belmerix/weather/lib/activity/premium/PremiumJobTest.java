/*
 * Walks the rewarded-video premium screen from start to end. CustomContentActivity, opened with
 * show_rv, starts WeatherPremiumActivity. That same intent is then opened twice: first with no ad
 * fill, then with a fill that is closed before its reward and afterwards rewarded. MaxRewardedAd's
 * static test switches pick each outcome, and they are reset after the test. Only the rewarded
 * case makes AdPolicy report ad-free, sets ad_free_until about a day ahead and finishes with
 * RESULT_OK.
 */
package com.belmerix.weather.lib.activity.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.core.ActivityPremiumBinding;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.belmerix.launcher3.ads.AdPolicy;
import com.belmerix.weather.lib.activity.CustomContentActivity;
import com.home.weather.radar.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PremiumJobTest {

    @After
    public void noMoreFill() {
        // These switches are static and would otherwise carry a fill or a reward into later tests.
        MaxRewardedAd.setTestFill(false);
        MaxRewardedAd.setTestReward(false);
    }

    /**
     * Idles the main looper so the layout is inflated and bound, then reads the data binding of
     * the content view's first child.
     */
    private static ActivityPremiumBinding open(ActivityController<WeatherPremiumActivity> premium) {
        shadowOf(Looper.getMainLooper()).idle();
        return DataBindingUtil.getBinding(((ViewGroup) premium.get().findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void onlyARewardedVideoGrantsTheAdFreeHours() {
        Context app = RuntimeEnvironment.getApplication();
        Intent opened;
        try (ActivityController<CustomContentActivity> forecast = Robolectric.buildActivity(CustomContentActivity.class,
                new Intent(app, CustomContentActivity.class).putExtra("show_rv", true)).setup()) {
            // The intent is kept so that both premium screens below start from what show_rv
            // launched.
            opened = shadowOf(forecast.get()).getNextStartedActivity();
        }

        // No ad fills: the offer waits, and there is nothing to watch.
        try (ActivityController<WeatherPremiumActivity> premium = Robolectric.buildActivity(WeatherPremiumActivity.class, opened).setup()) {
            ActivityPremiumBinding binding = open(premium);
            assertEquals(app.getString(R.string.config_premium_subtitle), binding.subtitleText.getText().toString());
            // Without a fill the title is the K string; with a fill it becomes e0.
            assertEquals(app.getString(R.string.K), binding.titleText.getText().toString());
            binding.cardView.performClick();
            // A click while no ad is loaded grants nothing.
            assertFalse(AdPolicy.isAdFree(app));
        }

        // An ad fills, but it is closed before its reward.
        MaxRewardedAd.setTestFill(true);
        try (ActivityController<WeatherPremiumActivity> premium = Robolectric.buildActivity(WeatherPremiumActivity.class, opened).setup()) {
            ActivityPremiumBinding binding = open(premium);
            assertEquals(app.getString(R.string.e0), binding.titleText.getText().toString());
            binding.cardView.performClick();
            // The ad's callbacks run on the main looper, so it is idled before checking.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(AdPolicy.isAdFree(app));
            // Closing the ad early leaves the screen open for another try.
            assertFalse(premium.get().isFinishing());

            // Watched to its reward: a day without ads.
            MaxRewardedAd.setTestReward(true);
            long before = System.currentTimeMillis();
            binding.cardView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(AdPolicy.isAdFree(app));
            long until = app.getSharedPreferences("ad_settings", Context.MODE_PRIVATE).getLong("ad_free_until", 0);
            // ad_free_until must fall 24 hours after the click, bounded from both sides: at least
            // before + 24 h and at most now + 24 h.
            assertTrue(until >= before + 24 * 3600_000L && until <= System.currentTimeMillis() + 24 * 3600_000L);
            assertEquals(Activity.RESULT_OK, shadowOf(premium.get()).getResultCode());
            assertTrue(premium.get().isFinishing());
        }
    }
}
