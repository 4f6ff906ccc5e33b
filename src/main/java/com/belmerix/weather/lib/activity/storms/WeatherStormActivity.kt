/*
 * Shows the storm that newIntent puts into the intent as a Serializable extra. onCreate reads the
 * storm back, titles the screen with its name and places a map fragment for it in map_container.
 * Without a readable storm the activity closes before showing anything.
 */
package com.belmerix.weather.lib.activity.storms

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.core.ActivityWeatherStormBinding
import com.belmerix.weather.api.model.HurricaneResponse
import com.belmerix.weather.lib.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * One storm on a map (its track, forecast and error cone), under its name.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class WeatherStormActivity : Hilt_WeatherStormActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityWeatherStormBinding = DataBindingUtil.setContentView(this, R.layout.activity_weather_storm)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing extra gives null, and as? turns an object of another type into null instead of
        // throwing.
        val storm = intent.getSerializableExtra(EXTRA_STORM) as? HurricaneResponse.Hurricane
        if (storm == null) {
            finish()
            return
        }
        // The fragment is added only on first creation; onCreate still returns early when there is
        // no storm, so no fragment is created then.
        title = storm.name
        // A recreated activity gets its map fragment back from the fragment manager.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.map_container, WeatherStormMapFragment.newInstance(storm))
                .commit()
        }
    }

    /**
     * Up finishes this activity, returning to whatever is below it on the back stack.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        /**
         * newIntent writes the storm under this key and onCreate reads it, so both must use the
         * same constant.
         */
        private const val EXTRA_STORM = "storm"

        @JvmStatic
        fun newIntent(context: Context, storm: HurricaneResponse.Hurricane): Intent =
            Intent(context, WeatherStormActivity::class.java).putExtra(EXTRA_STORM, storm)
    }
}
