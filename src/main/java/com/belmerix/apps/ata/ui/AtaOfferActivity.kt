/*
 * Fetches one offer, by the id in the starting intent, in a coroutine tied to the activity's
 * lifecycle, after the layout and click handler are set up. A failed request or an empty response
 * closes the screen with a toast. Otherwise the title and description are filled in, and the
 * install button turns the offer into an AppCpa for the click handler.
 */
package com.belmerix.apps.ata.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.core.AtaService
import com.belmerix.launcher3.cpa.AppCpa
import com.belmerix.launcher3.cpa.AppCpaClickHandler
import com.home.weather.radar.R
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

/**
 * One app offer from the ATA offers API: its name and description, and an install button whose
 * link AppCpaClickHandler resolves to the store.
 */
class AtaOfferActivity : AppCompatActivity() {

    private lateinit var clickHandler: AppCpaClickHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ata_offer)
        // Registered as a lifecycle observer so it follows this activity's lifecycle; it has to
        // exist before the install listener can run.
        clickHandler = AppCpaClickHandler(this).also { lifecycle.addObserver(it) }
        val service = Retrofit.Builder()
            .baseUrl(getString(R.string.api_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AtaService::class.java)
        lifecycleScope.launch {
            val offer = try {
                // A missing id extra reads as 0, and that 0 is still sent to the service.
                service.getAtaOffer(intent.getIntExtra(EXTRA_ID, 0), false).offer
            } catch (e: Exception) {
                Timber.e(e, "getAtaOffer: error")
                // Any exception from the request is logged and turned into null, so it takes the
                // same toast-and-finish path as a response without an offer.
                null
            }
            if (offer == null) {
                Toast.makeText(this@AtaOfferActivity, R.string.toast_an_error_occurred, Toast.LENGTH_SHORT).show()
                finish()
                return@launch
            }
            // The safe calls skip a view the layout lacks instead of throwing.
            findViewById<TextView>(R.id.title)?.text = offer.appName
            findViewById<TextView>(R.id.description)?.text = offer.appDescription
            findViewById<View>(R.id.install)?.setOnClickListener {
                val appCpa = AppCpa().apply {
                    offerId = offer.id
                    title = offer.appName
                    installUri = offer.link
                    packageName = offer.appId
                }
                clickHandler.handleClick(appCpa, 0, "ata")
            }
        }
    }

    companion object {
        private const val EXTRA_ID = "id"

        /**
         * Puts the id under the same extra key that onCreate reads.
         */
        fun createIntent(context: Context, id: Int): Intent =
            Intent(context, AtaOfferActivity::class.java).putExtra(EXTRA_ID, id)
    }
}
