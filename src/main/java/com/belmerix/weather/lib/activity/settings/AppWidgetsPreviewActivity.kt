/*
 * Lists three widget types as cards and, on a tap, asks the launcher to pin the matching
 * AppWidgetProvider to the home screen. onCreate fills the data-bound content layout, and each
 * card's click listener passes its provider's ComponentName to launchPinRequest. That method
 * reports unsupported pinning, thrown errors or a refused request with a toast. The companion
 * object builds the intent that opens this screen.
 */
package com.belmerix.weather.lib.activity.settings

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.RequiresApi
import androidx.databinding.DataBindingUtil
import com.belmerix.launcher3.ads.BaseAdActivity
import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.appwidget.ExtendedWeatherWidgetProvider
import com.belmerix.weather.lib.appwidget.ShortcutWeatherWidgetProvider
import com.belmerix.weather.lib.appwidget.SimpleWeatherWidgetProvider
import com.belmerix.weather.lib.receivers.AppWidgetPinnedReceiver
import app.core.ActionCardView
import app.core.AppBarBinding
import app.core.ToastHelper
import timber.log.Timber

/**
 * Pinning widgets through AppWidgetManager exists only from API 26, so the activity is limited to
 * Android O and later.
 */
@RequiresApi(Build.VERSION_CODES.O)
class AppWidgetsPreviewActivity : BaseAdActivity() {

    private var binding: AppBarBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: AppBarBinding = DataBindingUtil.setContentView(this, R.layout.b)
        binding.lifecycleOwner = this
        binding.activity = this
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Each card pairs a title and an icon with one provider class; another widget type needs
        // another card built the same way.
        val title1 = getString(R.string.f)
        binding.contentLayout.addView(
            ActionCardView(this).setTitle(title1)
                .setIconResource(R.drawable.a)
                .setClickListener {
                    launchPinRequest(ComponentName(this,
                        ExtendedWeatherWidgetProvider::class.java))
                }
        )

        val title2 = getString(R.string.h)
        binding.contentLayout.addView(
            ActionCardView(this).setTitle(title2)
                .setIconResource(R.drawable.c)
                .setClickListener {
                    launchPinRequest(ComponentName(this,
                        SimpleWeatherWidgetProvider::class.java))
                }
        )

        val title3 = getString(R.string.g)
        binding.contentLayout.addView(
            ActionCardView(this).setTitle(title3)
                .setIconResource(R.drawable.b)
                .setClickListener {
                    launchPinRequest(ComponentName(this,
                        ShortcutWeatherWidgetProvider::class.java))
                }
        )

        this.binding = binding
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun launchPinRequest(cn: ComponentName) {
        // The request is wrapped so that an exception thrown by the widget manager becomes a
        // failed Result instead of escaping the click handler.
        val pinSupported = runCatching {
            if (AppWidgetManager.getInstance(this).isRequestPinAppWidgetSupported) {
                // The Boolean returned here only says whether the request reached the launcher.
                // The callback from AppWidgetPinnedReceiver is passed as the success callback for
                // when the user completes the pin.
                AppWidgetManager.getInstance(this).requestPinAppWidget(cn, null,
                    AppWidgetPinnedReceiver.getSuccessCallback(this, cn))
            } else {
                Timber.d("onAddToHomescreenClicked: request pin not supported")
                ToastHelper.showToast(this, R.string.G0)
                // Because runCatching is inline, this return leaves launchPinRequest itself, so
                // the failure toast below is not shown as well.
                return
            }
        }
        val error = pinSupported.exceptionOrNull()
        if (error != null) {
            Timber.e("onAddToHomescreenClicked: error. ${error.message}")
        }
        // A thrown exception turns into false here, so an error and a refused request both end
        // with the same toast.
        val result = pinSupported.getOrDefault(false)
        Timber.d("onAddToHomescreenClicked: request pin accepted = [$result]")
        if (!result) {
            ToastHelper.showToast(this, R.string.H0)
        }
    }

    companion object {
        /**
         * start uses the plain explicit intent built here to open this screen from any context.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, AppWidgetsPreviewActivity::class.java)
        }

        fun start(context: Context) {
            context.startActivity(createIntent(context))
        }
    }

}
