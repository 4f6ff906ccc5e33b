/*
 * Lists webcams near a latitude and longitude. onCreate needs both extras, then asks
 * WebCamsViewModel for nearby cams and observes the result. It fills WebCamsAdapter on success and
 * shows a toast and finishes on an error or an empty list. Tapping a cam opens
 * WebCamPlayerActivity with the first available embed, or, with none, sends the mobile url to
 * another app.
 */
package com.belmerix.weather.lib.activity.cam

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import app.core.DimenUtil
import app.core.OnItemClickListener

import com.belmerix.launcher3.ads.BaseAdActivity
import com.belmerix.launcher3.view.SpacingItemDecoration
import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.activity.cam.model.WebCamsResponse

import timber.log.Timber

class WebCamsActivity : BaseAdActivity(), OnItemClickListener {

    private var adapter: WebCamsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If either extra is missing, onCreate returns before setContentView, so no layout or
        // adapter is set up.
        if (intent?.hasExtra(EXTRA_LATITUDE) == false || intent?.hasExtra(EXTRA_LONGITUDE) == false) {
            Timber.d("onCreate: must provide latitude and longitude as intent extras")
            return
        }

        // The 0.0 defaults are never used because both extras were just checked.
        val latitude = intent.getDoubleExtra(EXTRA_LATITUDE, 0.0)
        val longitude = intent.getDoubleExtra(EXTRA_LONGITUDE, 0.0)

        // The activity serves as the adapter's click listener, so taps arrive in onItemClicked.
        adapter = WebCamsAdapter(this, this)

        setContentView(R.layout.activity_web_cams)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)!!.apply {
            // Adds 8 dp of spacing between items, converted to pixels for the current density.
            addItemDecoration(SpacingItemDecoration(DimenUtil.dpToPx(8)))
            adapter = this@WebCamsActivity.adapter
        }

        // The view model comes from this activity's ViewModelProvider, and its result is observed
        // with the activity as lifecycle owner.
        ViewModelProvider(this).get(WebCamsViewModel::class.java)
                .getNearbyWebCams(latitude, longitude)
                .observe(this, {
                    // The progress view is hidden only here. Every failure path finishes the
                    // activity instead.
                    if (it.isSuccessful() && it.getData() != null) { // web cams loaded successfully
                        findViewById<View>(R.id.progress)!!.visibility = View.GONE
                        it.getData()!!.let { response ->
                            if (!response.result.webcams.isEmpty()) {
                                findViewById<View>(R.id.empty_label)!!.visibility = View.GONE
                                adapter?.setItems(response.result.webcams)
                            } else { // empty response
                                Timber.e("onCreate: invalid web cams response, $response")
                                Toast.makeText(this, "WebCam service unavailable", Toast.LENGTH_SHORT).show()
                                finish()
                            }
                        }
                    } else {
                        Timber.e("onCreate: error loading web cams, ${it.getError()}")
                        Toast.makeText(this, "WebCam service unavailable", Toast.LENGTH_SHORT).show()
                        finish()
                    }
                })
    }

    override fun onItemClicked(view: View, clicked: Any, position: Int) {
        val item = clicked as WebCamsResponse.WebCam
        val player = item.player
        // Priority is live, then day, then month. For example, with live unavailable and both day
        // and month available, the day embed is used.
        val embed = if (player?.live?.isAvailable == true) player?.live?.embed
        else if (player?.day?.isAvailable == true) player?.day?.embed
        else if (player?.month?.isAvailable == true) player?.month?.embed
        else null

        // TextUtils.isEmpty is true for both null and "", so embed is non-null inside this branch.
        if (!TextUtils.isEmpty(embed)) {
            // A missing city or mobile url is passed as an empty string.
            WebCamPlayerActivity.start(this,
                    item.title, item.location?.city ?: "", item.url?.current?.mobile
                    ?: "", embed!!
            )
        } else {
            try {
                // With no playable embed, the mobile url goes to another app. A null url or no
                // handler ends in a toast.
                startActivity(Intent("android.intent.action.VIEW", Uri.parse(item.url?.current?.mobile)))
            } catch (e: Exception) {
                Toast.makeText(this,R.string.unable_to_open_link,Toast.LENGTH_SHORT).show()
            }
        }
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

        private const val EXTRA_LATITUDE = "latitude"
        private const val EXTRA_LONGITUDE = "longitude"

        /**
         * Writes the two extras that onCreate requires.
         */
        fun start(context: Context, latitude: Double, longitude: Double) {
            context.startActivity(Intent(context, WebCamsActivity::class.java)
                    .putExtra(EXTRA_LATITUDE, latitude).apply {
                        putExtra(EXTRA_LONGITUDE, longitude)
                    })
        }
    }
}
