/*
 * Shows a list of diagnostic entries: the advertising ID, the OneSignal user ID, the AppLovin
 * mediation debugger and the crash log screen. The items are built once in onCreate and given to a
 * CallbacksBase adapter. The data-bound layout receives that adapter along with the activity. Each
 * item's click lambda either shares its text through the system chooser or opens a debugging
 * screen.
 */
package com.belmerix.weather.lib.activity.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration

import app.core.ActivityDeveloperOptionsBinding
import app.core.CallbacksBase
import app.core.CrashReporter
import core.DeveloperOptionsCallbacks
import core.DeveloperOptionItem

import com.applovin.sdk.AppLovinSdk
import com.onesignal.OneSignal
import com.belmerix.launcher3.ads.BaseAdActivity
import com.belmerix.weather.lib.R

class DeveloperOptionsActivity : BaseAdActivity(),DeveloperOptionsCallbacks{

    /**
     * Adapter created with this activity as its callbacks and filled in onCreate before binding.
     */
    private val adapter = CallbacksBase(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Underscores in the value from getAdId are replaced with hyphens before it is shown and
        // shared.
        val advertisingId = getAdId().replace('_', '-')
        // Empty when there is no device state or user ID yet, so the item still appears and shares
        // empty text.
        val onesignalId = OneSignal.getDeviceState()?.userId.orEmpty()
        // The click lambdas ignore both arguments. The shared texts are fixed at creation, so an
        // ID that arrives later shows only after the activity is recreated.
        adapter.setItems(listOf(
            DeveloperOptionItem("Advertising ID", advertisingId) { _, _ ->
                shareText(advertisingId) },
            DeveloperOptionItem("OneSignal ID", onesignalId) { _, _ ->
                shareText(onesignalId) },
            DeveloperOptionItem("AppLovin Integration", "Check and set active ad network") { _,_ ->
                AppLovinSdk.getInstance(this).showMediationDebugger() },
            DeveloperOptionItem("App Exception Logs", "View application errors and exceptions") { _, _ ->
                startActivity(CrashReporter.getCrashActivityIntent()) }
        ))
        // The binding gets the lifecycle owner, the activity and the already-filled adapter before
        // the toolbar and divider are set up.
        val binding = DataBindingUtil.setContentView<ActivityDeveloperOptionsBinding>(this, R.layout.activity_developer_options)
        binding.lifecycleOwner = this
        binding.activity = this
        binding.adapter = adapter
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Wraps a plain-text send in a chooser titled from share_via.
     */
    private fun shareText(text: String) {
        val intent = Intent(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_TEXT, text)
            .setType("text/plain")
        startActivity(Intent.createChooser(intent, getString(R.string.share_via)))
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, DeveloperOptionsActivity::class.java)
        }

        /**
         * Used by the settings fragment's developer entry.
         */
        fun start(context: Context) {
            context.startActivity(createIntent(context))
        }
    }
}
