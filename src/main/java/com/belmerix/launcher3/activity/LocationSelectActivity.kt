package com.belmerix.launcher3.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.AutoCompleteTextView
import androidx.appcompat.app.AppCompatActivity
import com.belmerix.weather.lib.activity.LocationsAutoCompleteAdapter
import com.home.weather.radar.R

/**
 * Finds a place by name: the names the geolocation server suggests for what is typed; the one
 * picked goes back to the caller as the Address extra "address".
 */
class LocationSelectActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_select)
        val adapter = LocationsAutoCompleteAdapter(this)
        findViewById<AutoCompleteTextView>(R.id.location_search)!!.run {
            setAdapter(adapter)
            setOnItemClickListener { _, _, position, _ ->
                setResult(Activity.RESULT_OK, Intent().putExtra("address", adapter.getItem(position).toAddress()))
                finish()
            }
        }
    }
}
