/*
 * Hosts a settings screen. The activity inflates a layout that holds
 * CustomContentSettingsFragment, passes key presses to it first, and listens to the shared
 * settings while started. The fragment wires up preference clicks and removes the widget category
 * where pinning is unsupported. It shows a developer-options entry when a stored flag is set, or
 * after seven quick volume-down presses. Setting changes lead to rescheduling notifications, the
 * forecast sync or the toolbar notification, and a units change makes back finish with RESULT_OK.
 */
package com.belmerix.weather.lib.activity.settings

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.MenuItem
import android.view.WindowManager
import android.widget.Toast

import androidx.annotation.Keep
import androidx.browser.customtabs.CustomTabsIntent
import androidx.preference.Preference
import androidx.preference.PreferenceCategory

import app.core.Analytics
import app.core.NotificationScheduler
import core.ToolbarNotificationHelper
import core.getSettings
import com.belmerix.launcher3.ads.BaseAdActivity
import com.belmerix.launcher3.settings.BaseSettingsFragment
import com.belmerix.weather.lib.R
import com.belmerix.launcher3.worker.ForecastSyncWorker

import de.psdev.licensesdialog.LicensesDialog

import timber.log.Timber

class CustomContentSettingsActivity : BaseAdActivity(), OnSharedPreferenceChangeListener {

    /**
     * Set in onCreate from the layout. While it is null, key presses go straight to the default
     * handling.
     */
    private var fragment: CustomContentSettingsFragment? = null

    /**
     * Only a weather-units change sets this, and nothing resets it. Once it is true, back finishes
     * with RESULT_OK instead of taking the default back path.
     */
    private var settingsChanged: Boolean = false

    /**
     * Settings fragment declared in the activity layout and found by id. It owns the volume-key
     * unlock counter.
     */
    @Keep
    class CustomContentSettingsFragment : BaseSettingsFragment() {

        /**
         * Count of consecutive volume-down presses. It drops to zero one second after the last
         * press unless the seventh press arrives first.
         */
        private var volDownPress = 0
        /**
         * Main-looper handler, so the delayed reset runs on the same thread as key handling.
         */
        private val handler = Handler(Looper.getMainLooper())
        /**
         * Last toast shown, kept so each new message cancels the previous one instead of queueing
         * behind it.
         */
        private var toast: Toast? = null
        /**
         * Once true, volume presses are no longer intercepted, and the developer entry is not
         * added a second time.
         */
        private var developerOptionsEnabled: Boolean = false

        override fun initPreferences(savedInstanceState: Bundle?, rootKey: String?) {
            bindPreferenceSummaryToValue(findPreference<Preference>("pref_weatherUpdateFreq"))
            bindPreferenceSummaryToValue(findPreference<Preference>("pref_weatherUnits"))
            // Widget pinning needs API 26 and a host that supports it. Otherwise the whole widget
            // category is removed from the screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                AppWidgetManager.getInstance(requireActivity()).isRequestPinAppWidgetSupported) {
                findPreference<Preference>("pref_appwidgets")?.let {
                    it.summary = getString(R.string.pref_appwidgets_summary, getString(R.string.app_name))
                    it.setOnPreferenceClickListener {
                        AppWidgetsPreviewActivity.start(requireActivity())
                        true
                    }
                }
            } else {
                findPreference<PreferenceCategory>(getString(R.string.pref_key_appwidgets_category))?.also {
                    preferenceScreen.removePreference(it)
                }
            }

            // Only ever turned on here, never off. When the helper reports it unavailable, the
            // preference keeps the visibility the XML gives it.
            findPreference<Preference>("pref_toolbar_notification")?.let {
                if (ToolbarNotificationHelper.isAvailable(requireActivity())) {
                    it.isVisible = true
                }
            }

            // Both clicks are routed to onPreferenceClick below.
            findPreference<Preference>("pref_open_source_software")?.also { it.setOnPreferenceClickListener(this) }
            findPreference<Preference>("pref_privacy_policy")?.also { it.setOnPreferenceClickListener(this) }
            findPreference<Preference>("pref_version")?.also {
                // Flag 0 asks for no extra package details, and only the version name is shown.
                @Suppress("DEPRECATION")
                it.summary = requireActivity().packageManager.getPackageInfo(requireActivity().packageName, 0).versionName
            }

            // Restores the unlocked state stored by onKeyDown, so the entry comes back on later
            // visits without the key presses.
            if (requireActivity().getSettings().getBoolean("developer_mode", false)) {
                developerOptionsEnabled = true
                addDeveloperOptions()
            }
        }

        /**
         * Handles the two keys registered above and passes every other key to the base fragment.
         */
        override fun onPreferenceClick(preference: Preference): Boolean {
            val key = preference.key
            return if ("pref_open_source_software" == key) {
                // Any exception while building or showing the licence dialog becomes a generic
                // toast, so the screen does not crash.
                try {
                    LicensesDialog.Builder(requireActivity())
                            .setNotices(R.raw.notices)
                            .build()
                            .show()
                } catch (e: Exception) {
                    Toast.makeText(requireActivity(), R.string.error_generic, Toast.LENGTH_SHORT).show()
                }
                true
            } else if ("pref_privacy_policy" == key) {
                try {
                    // Opens the privacy policy in a custom tab with URL-bar hiding. If the launch
                    // throws, the generic toast is shown instead.
                    CustomTabsIntent.Builder()
                            .setUrlBarHidingEnabled(true)
                            .build().launchUrl(requireActivity(), Uri.parse(getString(R.string.privacy_policy_url)))
                } catch (e: Exception) {
                    Toast.makeText(requireActivity(), R.string.error_generic, Toast.LENGTH_SHORT).show()
                }
                true
            } else {
                super.onPreferenceClick(preference)
            }
        }

        /**
         * Posted one second after each press below seven. It is removed on every new press, so
         * presses spaced under a second keep counting.
         */
        private val resetVolDownPress: Runnable = Runnable {
            volDownPress = 0
        }

        /**
         * Seven volume-down presses in quick succession unlock the developer options.
         */
        fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
            // Once unlocked, returns false so volume keys get default handling again.
            if (developerOptionsEnabled) return false

            // Only the down action of the volume-down key counts. A null event never matches and
            // returns false.
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && event?.action == KeyEvent.ACTION_DOWN) {
                handler.removeCallbacks(resetVolDownPress)
                // Example: presses 1 to 3 are silent, presses 4 to 6 show "4 of 7" through "6 of
                // 7", and the seventh unlocks. A pause of one second or more before the seventh
                // press starts the count again from zero.
                volDownPress++
                if (volDownPress >= 7) {
                    developerOptionsEnabled = true
                    addDeveloperOptions()
                    // Persisting the flag lets initPreferences restore the entry the next time the
                    // fragment is created.
                    requireActivity().getSettings().putBoolean("developer_mode", true)

                    toast?.cancel()
                    toast = Toast.makeText(requireActivity(), "Developer options enabled", Toast.LENGTH_SHORT)
                    toast?.show()
                } else {
                    // The reset is re-armed only while the count is still below seven.
                    handler.postDelayed(resetVolDownPress, 1000L)

                    if (volDownPress >= 4) {
                        toast?.cancel()
                        toast = Toast.makeText(requireActivity(), "$volDownPress of 7", Toast.LENGTH_SHORT)
                        toast?.show()
                    }
                }
                return true
            } else {
                return false
            }
        }

        /**
         * Creates Developer Options list item and appends it to its preference
         * category
         */
        private fun addDeveloperOptions() {
            // Does nothing if the developer category is missing. Otherwise it appends a plain
            // entry, with no icon space, that opens DeveloperOptionsActivity.
            preferenceScreen.findPreference<PreferenceCategory?>(getString(R.string.pref_key_developer_category))?.also { category ->
                Preference(requireActivity()).apply {
                    isIconSpaceReserved = false
                    title = "Developer Options"
                    setOnPreferenceClickListener {
                        DeveloperOptionsActivity.start(requireActivity())
                        true
                    }
                }.also { category.addPreference(it) }
            }
        }

        override fun getPreferenceResourceId() = R.xml.custom_content_settings
    }

    /**
     * Finishing with RESULT_OK reports a units change to the caller. With no change, the default
     * back path runs.
     */
    override fun onBackPressed() {
        if (settingsChanged) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            super.onBackPressed()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_custom_content_settings)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The cast expects the layout's settings_fragment to be this fragment class.
        fragment = supportFragmentManager.findFragmentById(R.id.settings_fragment) as CustomContentSettingsFragment
    }

    override fun onAttachedToWindow() {
        // Set on attach so the window can show over the lock screen and dismiss a non-secure
        // keyguard.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        super.onAttachedToWindow()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The fragment gets the key first, and only keys it does not consume reach the default
        // handling.
        return fragment?.onKeyDown(keyCode, event) == true || super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow goes through onBackPressed, so it also returns RESULT_OK after a
        // units change.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        Timber.d("onSharedPreferenceChanged: key = [$key]")
        if (key == null) return

        // Each branch reacts to one key and ignores the others. Only the units branch sets
        // settingsChanged.
        if("pref_weatherUnits" == key) {
            settingsChanged = true
            Analytics.logEvent(this, "weather_units_changed",
                mapOf("weather_units" to getSettings().getString("pref_weatherUnits", "us").orEmpty()))

        } else if ("notify_morning" == key || "notify_evening" == key) {
            NotificationScheduler.scheduleAll(this)
        } else if ("pref_weatherUpdateFreq" == key) {
            ForecastSyncWorker.scheduleSync(this)
        } else if("pref_toolbar_notification" == key) {
            ToolbarNotificationHelper.update(this)
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the removal in onStop, so the listener is attached only between start and
        // stop.
        getSettings().registerListener(this)
    }

    override fun onStop() {
        super.onStop()
        getSettings().unregisterListener(this)
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, CustomContentSettingsActivity::class.java)
        }
    }
}
