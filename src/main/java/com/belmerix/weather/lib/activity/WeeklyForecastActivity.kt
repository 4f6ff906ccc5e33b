/*
 * Shows one saved location's weekly forecast. onCreate binds the layout, puts a DaysAdapter in a
 * vertical list and starts the ad view, then observes the view model. The location's name becomes
 * the title and its daily items fill the adapter. The location id from the intent is handed over
 * last, after both observers are attached, and that starts the lookup. createIntent builds the
 * intent that carries the id.
 */
package com.belmerix.weather.lib.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.BR
import app.core.BindingViewHolder
import app.core.DailyForecastItem
import app.core.NativeAdRecyclerBinding
import com.belmerix.launcher3.util.HubActivity
import com.belmerix.weather.lib.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * The weekly forecast of a saved location: a card for each day, under the location's name.
 */
@AndroidEntryPoint(HubActivity::class)
class WeeklyForecastActivity : Hilt_WeeklyForecastActivity() {

    private val viewModel: WeeklyForecastViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: NativeAdRecyclerBinding = DataBindingUtil.setContentView(this, R.layout.activity_weekly_forecast)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val adapter = DaysAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.setAdapter(adapter)
        // Ties the ad request to this activity's lifecycle.
        binding.adView.makeRequest(lifecycle)

        viewModel.forecastLocation.observe(this) { binding.setTitle(it?.name) }
        viewModel.dailyItems.observe(this) { adapter.setItems(it) }
        // A missing extra gives id 0, and whatever the repository returns for that id, null
        // included, is shown as it is.
        viewModel.setLocationId(intent.getLongExtra(EXTRA_LOCATION_ID, 0))
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /** The day cards, each bound through its layout's data binding. */
    private class DaysAdapter : RecyclerView.Adapter<BindingViewHolder>() {
        private var items: List<DailyForecastItem> = emptyList()

        @SuppressLint("NotifyDataSetChanged")
        fun setItems(items: List<DailyForecastItem>) {
            this.items = items
            // Each new list from the view model replaces the old one outright, so the whole list
            // is redrawn without diffing.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder =
            BindingViewHolder.create(parent, items[0].layoutId)

        override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
            holder.binding.setVariable(BR.viewModel, items[position])
            // Each row also receives its index through the listItemPosition binding variable.
            holder.binding.setVariable(BR.listItemPosition, position)
            holder.binding.executePendingBindings()
        }
    }

    companion object {
        private const val EXTRA_LOCATION_ID = "forecast_location_id"

        @JvmStatic
        fun createIntent(context: Context, forecastLocationId: Long): Intent =
            Intent(context, WeeklyForecastActivity::class.java).putExtra(EXTRA_LOCATION_ID, forecastLocationId)
    }
}
