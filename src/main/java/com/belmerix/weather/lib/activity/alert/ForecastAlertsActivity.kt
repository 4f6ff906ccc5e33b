/*
 * Shows the stored weather alerts of one forecast location as a list whose rows expand to reveal
 * their description, with a button that opens a radar map and an ad slot below. The location id
 * from the launch intent goes to the view model, whose alerts LiveData feeds the adapter; every
 * delivered list is also marked as seen. The adapter is built before the layout is inflated, and
 * the id is handed over only after the observer is attached. The activity keeps a reference to the
 * list so that expanding a row can scroll to it.
 */
package com.belmerix.weather.lib.activity.alert

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.belmerix.launcher3.ads.LifecycleAwareNativeAdView
import com.belmerix.launcher3.view.AppBarScrollListener
import com.belmerix.launcher3.view.LauncherAdapter
import com.belmerix.launcher3.view.SpacingDecoration
import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.model.ForecastAlert
import dagger.hilt.android.AndroidEntryPoint
import app.core.DimenUtil as DisplayUtils
import com.android.launcher3.Utilities
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

@AndroidEntryPoint(AppCompatActivity::class)
class ForecastAlertsActivity : Hilt_ForecastAlertsActivity() {

    /**
     * Lazily created view model scoped to this activity, so it survives recreation and keeps its
     * location id.
     */
    private val viewModel by viewModels<ForecastAlertsViewModel>()

    /**
     * Stays null until the layout is inflated; the adapter's click callback reads it through safe
     * calls.
     */
    private var alertsList: RecyclerView? = null
    /**
     * Set in onCreate right after the id check, before any observer can deliver alerts to it.
     */
    private lateinit var mAlertsAdapter: AlertsAdapter

    companion object Launcher {

        /**
         * The extra keys written here must match those read in onCreate and onRadarButtonClick.
         */
        fun newIntent(context: Context, locationId: Long, lat: Double, lon: Double): Intent =
            Intent(context, ForecastAlertsActivity::class.java)
                .apply {
                    putExtra("forecast_location_id", locationId)
                    putExtra("location_lat", lat)
                    putExtra("location_lon", lon)
                }

        fun start(context: Context, locationId: Long, lat: Double, lon: Double) {
            context.startActivity(newIntent(context, locationId, lat, lon))
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra also yields -1, so such a launch closes the activity.
        val locationId = intent?.getLongExtra("forecast_location_id", -1L) ?: -1L

        // Returning before any view setup means no layout, adapter or observer exists for an
        // invalid launch.
        if (locationId == -1L) {
            finish()

            return
        }

        mAlertsAdapter = AlertsAdapter(this) { _, _, position: Int, _ ->
            // Wait briefly so the expanded item is laid out before scrolling to it
            alertsList?.postDelayed({
                alertsList?.scrollToPosition(position)
            }, 150)
        }

        // Registered before setContentView, so findViewById can still return null here; hence the
        // safe call on the empty view.
        mAlertsAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                val emptyView = findViewById<View>(R.id.empty)
                emptyView?.isVisible = mAlertsAdapter.itemCount == 0
            }
        })

        setContentView(R.layout.activity_forecast_alerts)

        // Pads the top of the app bar by the status bar height.
        findViewById<AppBarLayout>(R.id.app_bar)!!.setPadding(0, Utilities.getStatusBarHeight(this), 0, 0)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val alertsContainer = findViewById<RecyclerView>(R.id.alerts_container)!!.apply {
            addItemDecoration(SpacingDecoration(DisplayUtils.dpToPx(8f).toInt()))
            addOnScrollListener(
                AppBarScrollListener(
                    this@ForecastAlertsActivity.findViewById<View>(R.id.app_bar)!!,
                    0,
                    DisplayUtils.dpToPx(4f).toInt()
                )
            )
            adapter = mAlertsAdapter
        }

        alertsList = alertsContainer

        findViewById<View>(R.id.view_radar_button)!!.setOnClickListener {
            onRadarButtonClick(it)
        }

        // Pads the bottom of the ad frame by the navigation bar height.
        findViewById<View?>(R.id.ad_frame)?.setPadding(0, DisplayUtils.dpToPx(2f).toInt(), 0, Utilities.getNavigationBarHeight(this))
        findViewById<LifecycleAwareNativeAdView>(R.id.ad_view)!!.makeRequest(lifecycle)


        viewModel.alerts.observe(this, Observer { onAlertsChanged(it) })

        // Called last, so the first alert list reaches an adapter and observer that are already in
        // place.
        viewModel.setLocationId(locationId)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()

            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Each list the view model delivers replaces the adapter's items, and then every alert in it
     * is marked as seen.
     */
    private fun onAlertsChanged(alerts: List<ForecastAlert>?) {
        mAlertsAdapter.items = alerts

        viewModel.markAlertsSeen(alerts)
    }

    private fun onRadarButtonClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // The literal coordinates are used only when the intent lacks these extras.
        val latitude = intent?.getDoubleExtra("location_lat", 40.774672) ?: 40.774672
        val longitude = intent?.getDoubleExtra("location_lon", -73.973019) ?: -73.973019
        // The map screen is addressed by its class name string, so a renamed or moved class would
        // only fail when this runs.
        val intent: Intent = Intent().setClassName(this, "com.belmerix.weather.lib.activity.map.WeatherMapsActivity")
            .putExtra("latitude", latitude)
            .putExtra("longitude", longitude)
            .putExtra("map_type", 0)
            .putExtra("overlay", "capAlerts")

        startActivity(intent)
    }

    inner class AlertsAdapter(
            context: Context,
            private val onItemClickListener: AdapterView.OnItemClickListener?
    ) : LauncherAdapter<ForecastAlert, AlertsAdapter.AlertViewHolder>(context, null, null) {

        /**
         * One formatter is shared by every holder of this adapter. Day and month names follow the
         * device locale.
         */
        private val dateFormat: SimpleDateFormat = SimpleDateFormat("EEE, MMM d - h:mm aa", Locale.getDefault())

        /**
         * At most one row is expanded at a time. NO_POSITION means none is expanded.
         */
        private var selectedPosition = RecyclerView.NO_POSITION

        override fun onBindViewHolder(holder: AlertViewHolder, item: ForecastAlert, position: Int) {
            // The listener is replaced on every bind, and the old expanded row is notified first
            // so that its rebind collapses it.
            holder.headerContainer.setOnClickListener { view ->
                if (selectedPosition != RecyclerView.NO_POSITION) {
                    notifyItemChanged(selectedPosition)
                }

                // Read at click time, not taken from the bound position, because the holder may
                // have been rebound or moved since then.
                val itemPosition = holder.bindingAdapterPosition

                // Tapping the expanded item collapses it, otherwise the tapped item expands
                if (selectedPosition == itemPosition) {
                    selectedPosition = RecyclerView.NO_POSITION
                } else {
                    selectedPosition = itemPosition
                    notifyItemChanged(itemPosition)
                }

                // Also fires when a row collapses. The activity's listener uses only the position,
                // to scroll to it.
                onItemClickListener?.onItemClick(null, view, itemPosition, 0)
            }

            // For example, with selectedPosition 2, only the holder bound at position 2 shows the
            // description and the up arrow.
            holder.bind(item, selectedPosition == position)
        }

        override fun onCreateViewHolder(layoutInflater: LayoutInflater, viewGroup: ViewGroup, viewType: Int): AlertViewHolder {
            return AlertViewHolder(layoutInflater.inflate(R.layout.activity_forecast_alerts_alert_item, viewGroup, false))
        }

        inner class AlertViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            /**
             * Public so the adapter can attach the expand/collapse listener to it.
             */
            val headerContainer: View = itemView.findViewById<View>(R.id.header_container)!!

            private val arrowIcon: ImageView = itemView.findViewById<ImageView>(R.id.alert_arrow)!!

            private val titleView: TextView = itemView.findViewById<TextView>(R.id.alert_title)!!
            private val descriptionView: TextView = itemView.findViewById<TextView>(R.id.alert_description)!!
            private val effectiveDateView: TextView = itemView.findViewById<TextView>(R.id.alert_effective_date)!!
            private val expiresDateView: TextView = itemView.findViewById<TextView>(R.id.alert_expires_date)!!

            fun bind(alert: ForecastAlert, isExpanded: Boolean) {
                arrowIcon.setImageResource(
                    if (isExpanded) {
                        R.drawable.ic_arrow_drop_up_white_24dp
                    } else {
                        R.drawable.ic_arrow_drop_down_white_24dp
                    }
                )

                titleView.text = alert.event
                descriptionView.text = alert.description
                descriptionView.isVisible = isExpanded
                // Alert dates are stored in milliseconds
                val timeUnit = TimeUnit.MILLISECONDS
                // A null start or end falls back to 0, which formats as the epoch instant in local
                // time.
                effectiveDateView.text = dateFormat.format(Date(timeUnit.toMillis(alert.dateStart ?: 0)))
                expiresDateView.text = dateFormat.format(Date(timeUnit.toMillis(alert.dateEnd ?: 0)))
            }

        }

    }

}
