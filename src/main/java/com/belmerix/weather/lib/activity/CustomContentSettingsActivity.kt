/*
 * Hosts the weather settings screen. Its nested fragment inflates the preference XML and binds
 * summaries. The activity adds an optional "about" menu item and forwards preference changes to
 * the matching helpers. It registers itself as a listener with the LocationStore instance in
 * onStart and removes itself in onStop, so it receives changes only while the activity is started.
 * It also adds window flags so the screen can appear over the lock screen.
 */
package com.belmerix.weather.lib.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import androidx.annotation.Keep
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.preference.Preference
import com.belmerix.launcher3.ads.LifecycleAwareNativeAdView
import com.belmerix.launcher3.settings.BaseSettingsFragment
import com.belmerix.launcher3.util.AnalyticsActivity
import com.belmerix.weather.lib.worker.ForecastSyncWorker
import o.ColorRes
import o.LayoutIds
import o.LocaleContextWrapper
import o.LocationStore
import o.NotificationHelper
import o.SettingsNavigator
import o.StormIconRes
import o.StringIds
import o.ViewIds
import o.XmlRes

class CustomContentSettingsActivity : AnalyticsActivity(), OnSharedPreferenceChangeListener {

    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    CustomContentSettingsActivity::class.java
                )
            )
        }
    }

    @Keep
    class CustomContentSettingsFragment : BaseSettingsFragment() {
        override fun getPreferenceResourceId(): Int {
            return XmlRes.custom_content_preferences
        }

        /**
         * The base class calls this after inflating the resource returned by
         * getPreferenceResourceId, so each lookup by key below depends on that XML.
         */
        override fun initPreferences(savedInstanceState: Bundle?, rootKey: String?) {
            var preference: Preference?

            // Initialize preferences
            preference = findPreference("pref_toolbar_notification")
            // The toolbar preference is only ever switched to visible. When the feature is not
            // supported, it keeps whatever visibility the XML sets.
            if (preference != null) {
                if (SettingsNavigator.isToolbarNotificationSupported(requireActivity())) {
                    preference.isVisible = true
                }
            }

            // findPreference may return null here, and the result is passed straight to
            // bindPreferenceSummaryToValue.
            preference = findPreference("pref_weatherUpdateFreq")
            bindPreferenceSummaryToValue(preference)
            preference = findPreference("pref_weatherUnits")
            bindPreferenceSummaryToValue(preference)
        }
    }

    /**
     * The wrapped context becomes the base before anything else runs, so every resource and string
     * this activity loads resolves through it.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase))
    }

    override fun onAttachedToWindow() {
        // The flags are added before super runs. They let the window show above the lock screen
        // and ask the system to dismiss the keyguard.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        )
        super.onAttachedToWindow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_custom_content_settings)

        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The safe call skips the ad when the layout has no ad_view. Passing the lifecycle lets
        // the view follow the activity's state.
        findViewById<LifecycleAwareNativeAdView>(ViewIds.ad_view)?.makeRequest(lifecycle)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // 101 is the menu id of the "about" item
        val itemAbout = menu.add(
            0,
            101,
            0,
            getString(StringIds.cat_about)
        )
        // SHOW_AS_ACTION_ALWAYS keeps the icon in the toolbar instead of the overflow menu, and
        // the grey tint below is applied to that icon.
        itemAbout.setIcon(StormIconRes.ic_info_outline_white_24dp).setShowAsAction(
            MenuItem.SHOW_AS_ACTION_ALWAYS
        )

        MenuItemCompat.setIconTintList(
            itemAbout,
            ColorStateList.valueOf(ContextCompat.getColor(this, ColorRes.md_grey_800))
        )
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Inside the when branch, this return leaves the method directly, so the branch's
                // own value is never used.
                onBackPressed()
                return true
            }
            101 -> {
                // Any exception from opening the category is caught and ignored. The tap is still
                // reported as handled by returning true.
                try {
                    SettingsNavigator.openCategory(
                        this,
                        "cat_about"
                    )
                } catch (e: Exception) {
                    // Do nothing
                }

                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Item 101 appears only if some activity resolves the intent built from aboutAction. This
        // check is repeated each time the menu is prepared.
        val itemAbout = menu?.findItem(101)
        itemAbout?.isVisible =
            packageManager?.resolveActivity(
                Intent(SettingsNavigator.aboutAction(this)),
                0
            ) != null
        return true
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        val message = "onSharedPreferenceChanged: key = [$key]"
        // Keys not listed here produce no action. Both notification keys trigger the same refresh.
        when (key) {
            "pref_toolbar_notification" -> SettingsNavigator.updateToolbarNotification(this)
            "pref_weatherUpdateFreq" -> ForecastSyncWorker.enqueue(this, true)
            "notify_morning", "notify_evening" -> NotificationHelper.refresh(this)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with the removal in onStop, which keeps this activity registered
        // only during the started period.
        LocationStore.get(this).registerListener(this)
    }

    override fun onStop() {
        super.onStop()
        LocationStore.get(this).unregisterListener(this)
    }
}
