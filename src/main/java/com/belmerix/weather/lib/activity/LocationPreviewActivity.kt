/*
 * Previews a place before it is saved. onCreate turns the Address extra into a ForecastLocation,
 * data-binds the layout to this activity and a ContentAdapter, then asks LocationPreviewViewModel
 * for the place's forecast. When a result arrives, the spinner is hidden and a successful body
 * fills the adapter's cards. As ContentCallbacks it opens weather maps, and alert requests do
 * nothing.
 */
package com.belmerix.weather.lib.activity

import android.content.Context
import android.content.Intent
import android.location.Address
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.core.ApiSuccessResponse
import app.core.LocationPreviewBinding
import coil.ImageLoader
import com.belmerix.launcher3.ads.BaseAdActivity
import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.activity.map.WeatherMapsActivity
import com.belmerix.weather.lib.model.ForecastLocation
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import shared.ContentAdapter

/**
 * A searched place (the Address extra "address") with its forecast, before it is added: adding
 * hands the place back to whoever asked the location search for it, and that caller saves it.
 */
@AndroidEntryPoint(BaseAdActivity::class)
class LocationPreviewActivity : Hilt_LocationPreviewActivity(), ContentCallbacks, UVIndexDialogHandler {

    companion object {
        fun getIntent(context: Context, address: Address): Intent =
            Intent(context, LocationPreviewActivity::class.java).putExtra("address", address)
    }

    @Inject
    lateinit var imageLoader: ImageLoader

    private val viewModel: LocationPreviewViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! makes a launch without the address extra fail at once. getIntent always sets that
        // extra.
        val location = ForecastLocation.createFromAddress(intent.getParcelableExtra("address")!!)
        val adapter = ContentAdapter(this, this, imageLoader)
        val binding = DataBindingUtil.setContentView<LocationPreviewBinding>(this, R.layout.activity_location_preview)
        binding.setActivity(this)
        binding.setAdapter(adapter)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.title.text = location.name

        // The spinner is hidden on any result, failures included. Only an ApiSuccessResponse body
        // reaches the adapter, so an error leaves the cards empty.
        viewModel.forecast.observe(this) { result ->
            binding.progress.visibility = View.GONE
            (result.getOrNull() as? ApiSuccessResponse)?.body?.let { adapter.setForecast(location, it) }
        }
        // Starts the forecast request for the place's coordinates. Its result comes back through
        // the observer above.
        viewModel.updateLocation(location.lat, location.lon)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.location_preview, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.add_location -> {
            // Passes back the untouched Address extra rather than the derived ForecastLocation, so
            // the caller gets exactly what it supplied.
            setResult(RESULT_OK, Intent().putExtra("address", intent.getParcelableExtra<Address>("address")))
            finish()
            true
        }
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Only the coordinates and map type are passed on; the location id is not used.
     */
    override fun showWeatherMap(forecastLocationId: Long, lat: Double, lon: Double, mapType: Int) {
        WeatherMapsActivity.start(this, lat, lon, mapType)
    }

    /**
     * Does nothing, so an alerts request from the preview has no effect.
     */
    override fun showForecastAlerts(forecastLocationId: Long, lat: Double, lon: Double) {}
}
