/*
 * Shows one weather alert passed in through the launching intent: its headline, description, and
 * effective and expiry times. The companion start method and onCreate share the extra key, and
 * they must agree on it. If the extra is missing or not a WeatherAlert, the activity shows a toast
 * and finishes. Slide animations run on entry, and the overridden finish plays the reverse slide.
 */
package com.belmerix.weather.lib.activity.alert

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.belmerix.launcher3.ads.LifecycleAwareNativeAdView
import com.belmerix.weather.api.model.WeatherAlert
import com.android.launcher3.Utilities
import com.home.weather.radar.R.anim as AnimRes
import com.home.weather.radar.R.id as ViewIds
import com.home.weather.radar.R.layout as LayoutIds
import com.home.weather.radar.R.string as StringIds
import java.text.DateFormat
import java.util.Date

class AlertDetailsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is called before super.onCreate so the entry animation slides in from the right.
        overridePendingTransition(
            AnimRes.slide_in_right,
            AnimRes.slide_out_left
        )
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_alert_details)

        val appBarLayout = findViewById<AppBarLayout>(ViewIds.app_bar)
        // The top padding equals the status bar height, which keeps the app bar content below the
        // status bar.
        appBarLayout?.setPadding(0, Utilities.getStatusBarHeight(this), 0, 0)

        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val serializableExtra = intent.getSerializableExtra("alert_response_extra")
        // The type check turns a missing extra, or an object of any other type, into null, which
        // leads to the error branch below.
        val alert = if (serializableExtra is WeatherAlert) {
            serializableExtra
        } else {
            null
        }

        if (alert != null) {
            findViewById<TextView>(ViewIds.alert_name_text)?.text = alert.headline
            findViewById<TextView>(ViewIds.alert_body_text)?.text = alert.description

            // Both times use the default locale's date-time format and are placed into the
            // localized label strings.
            findViewById<TextView>(ViewIds.date_effective)?.text =
                getString(
                    StringIds.effective_time_label,
                    DateFormat.getDateTimeInstance().format(Date(alert.dateEffective))
                )
            findViewById<TextView>(ViewIds.date_expires)?.text =
                getString(
                    StringIds.expires_time_label,
                    DateFormat.getDateTimeInstance().format(Date(alert.dateExpires))
                )
        } else {
            // The message is a fixed English string shown for a long toast duration.
            Toast.makeText(
                this,
                "Alert unavailable",
                Toast.LENGTH_LONG
            ).show()
            finish()
        }

        findViewById<LifecycleAwareNativeAdView>(ViewIds.ad_view)?.makeRequest(lifecycle)
    }

    /**
     * Every finish call reverses the entry animation. This includes the one in onCreate when no
     * alert is available.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(AnimRes.slide_in_left, AnimRes.slide_out_right)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * The key must match the one read in onCreate. The alert goes into the intent as a
         * Serializable extra.
         */
        fun start(context: Context, response: WeatherAlert) {
            val intent = Intent(context, AlertDetailsActivity::class.java)
            intent.putExtra("alert_response_extra", response)
            context.startActivity(intent)
        }
    }
}
