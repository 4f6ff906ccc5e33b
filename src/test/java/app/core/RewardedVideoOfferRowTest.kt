/*
 * Binds a RewardedAdOffer to its own row layout through the generic viewModel variable, then taps
 * the row's text. The rv_last_shown stamp shows whether the ad was shown. The MaxRewardedAd fill
 * and reward switches are static, so the After method turns them off again for later tests.
 */
package app.core

import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.applovin.mediation.ads.MaxRewardedAd
import com.belmerix.launcher3.settings.Settings
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rewarded-video offer row: its shimmering text, bound to the offer, shows the ad when tapped. */
@RunWith(RobolectricTestRunner::class)
class RewardedVideoOfferRowTest {

    @After
    fun noMoreFill() {
        MaxRewardedAd.setTestFill(false)
        MaxRewardedAd.setTestReward(false)
    }

    @Test
    fun tapOnTheRowShowsTheOffersAd() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        MaxRewardedAd.setTestFill(true)
        MaxRewardedAd.setTestReward(true)
        val offer = RewardedAdOffer(activity, "unit", "screen")
        // Runs the main-looper work posted while the offer was created, so it finishes before the
        // row is bound.
        shadowOf(Looper.getMainLooper()).idle()

        val holder = BindingViewHolder.create(FrameLayout(activity), offer.layoutId)
        holder.binding.setVariable(BR.viewModel, offer)
        // Applies the binding now instead of on the next frame, so the click handling is in place
        // before the tap.
        holder.binding.executePendingBindings()
        val row = holder.binding as ShimmerTextBinding
        assertTrue(row.textView.parent === row.shimmerLayout)
        row.textView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(Settings.getInstance(activity).getLong("rv_last_shown", 0) > 0)
    }
}
