/*
 * Shows two storm lists in one RecyclerView: a ConcatAdapter joins two StormListAdapters, and each
 * adapter is fed by its own LiveData from the view model. The activity is also the click handler
 * and opens WeatherStormActivity for the tapped storm.
 */
package com.belmerix.weather.lib.activity.storms

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ConcatAdapter
import app.core.ActivityWeatherStormsBinding
import app.core.StormItemClickHandler
import coil.ImageLoader
import com.belmerix.weather.api.model.HurricaneResponse
import com.belmerix.weather.lib.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import shared.StormListAdapter

/**
 * The storms of last season, the active ones above the past ones; a storm opens its own screen.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class WeatherStormsActivity : Hilt_WeatherStormsActivity(), StormItemClickHandler {

    /**
     * The view model is scoped to this activity, so it outlives recreation, such as on rotation,
     * and the observers attach to the same LiveData again.
     */
    private val viewModel: WeatherStormsViewModel by viewModels()

    @Inject lateinit var imageLoader: ImageLoader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityWeatherStormsBinding = DataBindingUtil.setContentView(this, R.layout.activity_weather_storms)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // There are two separate adapters so each list can be replaced on its own. ConcatAdapter
        // shows all of the first adapter's rows before the second's, so the order of the arguments
        // decides which list is on top.
        val activeStorms = StormListAdapter(this, null, imageLoader, this)
        val inactiveStorms = StormListAdapter(this, null, imageLoader, this)
        binding.stormsRecycler.adapter = ConcatAdapter(activeStorms, inactiveStorms)
        // observe(this) binds delivery to this activity's lifecycle: updates arrive only while it
        // is started, and the observer is removed when it is destroyed.
        viewModel.activeStorms.observe(this) { activeStorms.submitList(it) }
        viewModel.inactiveStorms.observe(this) { inactiveStorms.submitList(it) }
    }

    /**
     * The position is ignored; the storm itself is what goes into the intent.
     */
    override fun onItemClick(view: View, storm: HurricaneResponse.Hurricane, position: Int?) {
        startActivity(WeatherStormActivity.newIntent(this, storm))
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, WeatherStormsActivity::class.java)
    }
}
