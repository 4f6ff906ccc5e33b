package com.belmerix.launcher3.activity

import android.content.Intent
import android.os.Bundle
import android.widget.AutoCompleteTextView
import androidx.appcompat.app.AppCompatActivity
import com.belmerix.weather.lib.activity.LocationPreviewActivity
import com.belmerix.weather.lib.activity.LocationsAutoCompleteAdapter
import com.home.weather.radar.R

/**
 * Finds a place by name: the names the geolocation server suggests for what is typed; the one
 * picked is previewed, and the preview answers the caller with it as the Address extra "address".
 */
class LocationSelectActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_select)
        val adapter = LocationsAutoCompleteAdapter(this)
        findViewById<AutoCompleteTextView>(R.id.location_search)!!.run {
            setAdapter(adapter)
            setOnItemClickListener { _, _, position, _ ->
                startActivity(LocationPreviewActivity.getIntent(this@LocationSelectActivity, adapter.getItem(position).toAddress())
                    .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT))
                finish()
            }
        }
    }
}
