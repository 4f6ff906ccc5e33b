/*
 * Lets the user earn an ad-free period by watching rewarded video ads started from a premium
 * dialog. The constructor registers the helper as a lifecycle observer when the activity is a
 * LifecycleOwner, and it starts MoPub initialization. The lifecycle callbacks forward to MoPub,
 * and onResume sets the reward listener and loads an ad only in rewarded-video mode. Each
 * completed ad adds one to a balance kept in AppSettings under "rewarded_ad_account_balance". When
 * an ad closes and the balance has reached the goal, the balance is reset and the ad-free period
 * starts. The dialog's views are held in fields so that the listener can refresh them after a
 * reward.
 */
package com.belmerix.weather.lib.activity.premium

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.material.card.MaterialCardView
import com.mopub.common.MoPub
import com.mopub.common.MoPubReward
import com.mopub.common.SdkConfiguration
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubRewardedAds
import com.belmerix.launcher3.ads.AdPolicy
import com.belmerix.launcher3.settings.AppSettings
import com.belmerix.weather.lib.activity.CustomContentActivity
import common.AdConfigBuilder
import common.AdPreloader
import common.LayoutIds
import common.PrefsHelper
import common.RewardedAdListener
import common.StringIds
import common.Toaster
import common.ViewIds

class PremiumHelper(private val activity: Activity, rewardedVideoAdUnit: String) : LifecycleObserver {

    private val rewardedVideoAdUnit: String
    private val settings: AppSettings
    /**
     * The number of completed ads needed, read once at construction; later changes to the
     * preference are not seen by this instance.
     */
    private val rewardGoal: Long
    /**
     * These fields are set only when the dialog is built. They are null before that, and
     * updateRewardViews skips whichever one is null.
     */
    private var buttonIcon: ImageView? = null
    private var watchAdText: TextView? = null
    private val rewardListener: RewardedAdListener

    init {
        this.rewardedVideoAdUnit = rewardedVideoAdUnit
        settings = AppSettings.getInstance(activity)
        rewardGoal = PrefsHelper.getRequiredRewardCount(activity)
        rewardListener = object : RewardedAdListener(AdConfigBuilder.getInstance(activity)) {
            protected override fun createExtras(): Map<String, String> {
                return LinkedHashMap()
            }

            override fun onRewardedAdClosed(adUnitId: String) {
                super.onRewardedAdClosed(adUnitId)
                // Requests the next ad at once, so the dialog button can offer another ad without
                // waiting for the next onResume.
                MoPubRewardedAds.loadRewardedAd(rewardedVideoAdUnit)
                // The grant happens on close rather than on completion, so the balance reset, the
                // dialog dismissal and the activity recreate all take place after the ad has gone
                // away.
                if (balanceOf(this@PremiumHelper) >= rewardGoal) {
                    grantAdFreeOf(this@PremiumHelper)
                }
            }

            override fun onRewardedAdCompleted(adUnitIds: Set<String>, reward: MoPubReward) {
                super.onRewardedAdCompleted(adUnitIds, reward)
                // A read-modify-write of the stored balance; for example, 2 becomes 3, and
                // refreshViews then updates the dialog's icon and text if they are bound.
                settings.putInt("rewarded_ad_account_balance", balanceOf(this@PremiumHelper) + 1)
                refreshViews(this@PremiumHelper)
            }

            override fun onRewardedAdLoadFailure(adUnitId: String, errorCode: MoPubErrorCode) {
                super.onRewardedAdLoadFailure(adUnitId, errorCode)
            }

            override fun onRewardedAdLoadSuccess(adUnitId: String) {
                super.onRewardedAdLoadSuccess(adUnitId)
            }
        }
        // Without a LifecycleOwner, neither the MoPub forwarding methods nor onResume's listener
        // setup are ever called.
        if (activity is LifecycleOwner) {
            (activity as LifecycleOwner).getLifecycle().addObserver(this)
        }
        val sdkConfiguration = SdkConfiguration.Builder(activity.getString(StringIds.banner_custom_content_activity)).build()
        // Preloading starts only in the callback, after the SDK reports that it is initialized.
        MoPub.initializeSdk(activity, sdkConfiguration) { onSdkInitialized(this) }
    }

    private fun grantAdFree() {
        try {
            // The balance is reset first, so counting starts from zero again for the next period.
            settings.putInt("rewarded_ad_account_balance", 0)
            AdPolicy.startAdFreePeriod(activity, 1440)
            // The cast to CustomContentActivity throws for any other activity type, and the catch
            // turns that into the generic error toast.
            val fragment = (activity as CustomContentActivity).getSupportFragmentManager().findFragmentByTag("premium_dialog")
            val premiumFragment = if (fragment is PremiumDialogFragment) fragment as PremiumDialogFragment else null
            if (premiumFragment != null) {
                // Allows the dismissal even if the activity's state has already been saved.
                premiumFragment.dismissAllowingStateLoss()
            }
            activity.recreate()
            Toaster.show(activity, StringIds.ad_free_granted)
        } catch (e: Exception) {
            Toaster.show(activity, StringIds.toast_an_error_occurred)
        }

    }

    private fun getAccountBalance(): Int {
        return settings.getInt("rewarded_ad_account_balance", 0)
    }

    /**
     * With rewardGoal 3: a balance of 0 shows the icon and the watch_ad text, a balance of 2 shows
     * the icon and "2 / 3", and a balance of 3 or more hides the icon and shows go_ad_free.
     */
    private fun updateRewardViews() {
        if (buttonIcon != null) {
            buttonIcon!!.setVisibility(if (getAccountBalance() < rewardGoal) View.VISIBLE else View.GONE)
        }
        if (watchAdText != null) {
            watchAdText!!.setText(if (getAccountBalance() == 0)
                activity.getString(StringIds.watch_ad)
            else if (getAccountBalance() < rewardGoal)
                getAccountBalance().toString() + " / " + rewardGoal
            else
                activity.getString(StringIds.go_ad_free))
        }
    }

    /**
     * The views are bound inside setUp, which the fragment calls from onCreateDialog while it
     * builds the dialog.
     */
    fun showPremiumDialog() {
        val dialogFragment = PremiumDialogFragment.newInstance(object : PremiumDialogFragment.DialogSetupListener {
            override fun setUp(dialog: Dialog, view: View) {
                buttonIcon = view.findViewById(ViewIds.button_icon)
                watchAdText = view.findViewById(ViewIds.watch_ad_text)
                refreshViews(this@PremiumHelper)
                val buttonCard: FrameLayout? = view.findViewById<MaterialCardView>(ViewIds.button_card)
                buttonCard?.setOnClickListener(View.OnClickListener {
                    // Below the goal, the button plays an ad if one is loaded and otherwise shows
                    // a toast. At or above the goal, the click grants the ad-free period directly.
                    if (balanceOf(this@PremiumHelper) < rewardGoal) {
                        if (MoPubRewardedAds.hasRewardedAd(rewardedVideoAdUnit)) {
                            MoPubRewardedAds.showRewardedAd(rewardedVideoAdUnit)
                        } else {
                            Toaster.show(activity, StringIds.rewarded_ad_unavailable)
                        }
                    } else {
                        grantAdFreeOf(this@PremiumHelper)
                    }
                })
                val cancelButtonCard: FrameLayout? = view.findViewById<MaterialCardView>(ViewIds.cancel_button_card)
                cancelButtonCard?.setOnClickListener(View.OnClickListener { dialog.dismiss() })
            }
        })
        // This tag must match the one grantAdFree looks up to dismiss the dialog.
        dialogFragment.show((activity as CustomContentActivity).getSupportFragmentManager(), "premium_dialog")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        MoPub.onCreate(activity)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        MoPub.onDestroy(activity)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        MoPub.onPause(activity)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        MoPub.onResume(activity)
        // Only in rewarded-video mode does this helper set its listener and load an ad; in any
        // other mode it loads nothing here.
        if (PrefsHelper.getAdFreeSource(activity) == "source_rewarded_video") {
            MoPubRewardedAds.setRewardedAdListener(rewardListener)
            MoPubRewardedAds.loadRewardedAd(rewardedVideoAdUnit)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        MoPub.onStart(activity)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        MoPub.onStop(activity)
    }

    class PremiumDialogFragment : DialogFragment() {

        /**
         * The listener is held only in memory, not in the fragment's arguments. A fragment rebuilt
         * by the framework has a null listener, so its dialog gets no bound views or click
         * handlers.
         */
        private var listener: DialogSetupListener? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val view = View.inflate(requireActivity(), LayoutIds.premium_dialog, null)
            val dialog = AlertDialog.Builder(requireActivity()).setView(view).create()
            if (listener != null) {
                listener!!.setUp(dialog, view)
            }
            return dialog
        }

        companion object {

            fun newInstance(listener: DialogSetupListener): PremiumDialogFragment {
                val f = PremiumDialogFragment()
                f.listener = listener
                return f
            }
        }

        interface DialogSetupListener {

            fun setUp(dialog: Dialog, view: View)
        }
    }

    /**
     * These static wrappers let the anonymous listeners reach the private members of a given
     * helper instance.
     */
    companion object {

        private fun onSdkInitialized(premiumHelper: PremiumHelper) {
            AdPreloader.create(AdConfigBuilder.getInstance(premiumHelper.activity)).preload()
        }

        private fun grantAdFreeOf(premiumHelper: PremiumHelper) {
            premiumHelper.grantAdFree()
        }

        private fun balanceOf(premiumHelper: PremiumHelper): Int {
            return premiumHelper.getAccountBalance()
        }

        private fun refreshViews(premiumHelper: PremiumHelper) {
            premiumHelper.updateRewardViews()
        }
    }
}
