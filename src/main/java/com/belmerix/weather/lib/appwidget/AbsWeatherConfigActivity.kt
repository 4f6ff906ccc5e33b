/*
 * Runs the configuration screen for a weather app widget: it reads the widget id from the
 * launching intent, loads the stored forecast locations through the view model, and either binds
 * the widget straight to the only location or shows a checkable list. The current choice lives in
 * selectedLocationId, which the list adapter, the done menu item and the add-location result all
 * read and write. Choosing done stores the id under the subclass's preference key, broadcasts a
 * widget update and finishes with RESULT_OK. A newly added address is inserted first, then its
 * forecast is fetched off the main thread and the location is inserted again with that forecast
 * attached.
 */
package com.belmerix.weather.lib.appwidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.location.Address
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.belmerix.weather.api.WeatherApis
import net.aksingh.owmjapis.core.OWM
import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.activity.CustomContentActivity
import com.belmerix.weather.lib.model.ForecastLocation

import app.core.OnItemClickListener
import app.core.settings

import kotlin.comparisons.naturalOrder
import kotlin.comparisons.nullsLast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.IOException

import javax.inject.Inject

import timber.log.Timber

abstract class AbsWeatherConfigActivity : AppCompatActivity() {

    private var appWidgetId = 0
    /**
     * Zero means nothing is selected, and while it stays zero the done item is disabled and
     * ignored.
     */
    private var selectedLocationId = 0L
    private var adapter: LocationAdapter? = null
    /**
     * It is read only in syncForecastLocation; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var weatherApis: WeatherApis

    private val viewModel by viewModels<WeatherConfigViewModel>()

    /**
     * A OneShotObserver passes only the first id the insert emits to function and then detaches
     * itself, so each call runs its callback at most once.
     */
    private fun observeInsertedLocation(location: ForecastLocation, function: (Long) -> Unit) {
        viewModel.insertLocation(location).run {
            observe(this@AbsWeatherConfigActivity, OneShotObserver(this, this@AbsWeatherConfigActivity, function))
        }
    }

    /**
     * The steps run in this order: persist the choice, refresh the widgets, replace the cancelled
     * result, then close the screen.
     */
    private fun applyWidgetLocation(locationId: Long) {
        val key = getPrefKey(appWidgetId)
        settings.putLong(key, locationId)

        val widgetManager = AppWidgetManager.getInstance(this)

        val provider = ComponentName(this, getWidgetClass())
        // These are the ids of every widget of this provider, not just the one being configured,
        // so all instances refresh.
        val ids = widgetManager.getAppWidgetIds(provider)
        sendBroadcast(
            Intent(this, getWidgetClass())
                .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        )

        setResult(RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId))
        finish()
    }

    /**
     * On an IOException the location is not saved again. If the body is null, the location is
     * still re-inserted with its forecast unchanged.
     */
    private fun syncForecastLocation(location: ForecastLocation) {
        lifecycleScope.launch(Dispatchers.IO) {
            // A stored value other than "us" selects metric; a missing preference defaults to "us"
            // and so to imperial.
            val unit =
                if (settings.getString("pref_weatherUnits", "us") == "us") OWM.Unit.IMPERIAL else OWM.Unit.METRIC

            val response = try {
                weatherApis.getOneCallForecast(location.lat, location.lon, unit)
            } catch (e: IOException) {
                Timber.w(e, "syncForecastLocation: forecast request failed")
                return@launch
            }

            response.body()?.let { location.forecast = it }

            // The code switches back to the main thread because LiveData.observe must be called
            // there.
            withContext(Dispatchers.Main) {
                observeInsertedLocation(location) {
                    Timber.d("syncForecastLocation: forecast saved, id = [${it}]")
                }
            }
        }
    }

    protected abstract fun getPrefKey(widgetId: Int): String
    protected abstract fun getWidgetClass(): Class<*>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setting the cancelled result first means any early finish or back press tells the widget
        // host the setup was cancelled.
        setResult(RESULT_CANCELED)

        val extras = intent?.extras

        // Missing extras give 0, which equals INVALID_APPWIDGET_ID, so they also end at the toast
        // below.
        appWidgetId = extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID) ?: 0

        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            Toast.makeText(this, "Invalid widget id", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // When the widget is reconfigured, the location saved for it before is checked. The
        // default 0 means no prior choice.
        selectedLocationId = settings.getLong(getPrefKey(appWidgetId), 0)

        viewModel.getLocations().observe(this, FunctionObserver { locations ->
            Timber.d("onCreate: locations = [${locations}]")

            if (locations.isNotEmpty()) {
                // A single location is applied directly unless the widget is being reconfigured
                if (locations.size != 1 || (intent?.extras?.getBoolean("reconfigure") == true)) {

                    adapter = LocationAdapter(this) { _, item, _ ->
                        Timber.d("onItemClick: name = [$item]")

                        // Tapping the checked row again clears the choice to 0, which disables
                        // done.
                        selectedLocationId = if (selectedLocationId == (item as ForecastLocation).id) 0 else item.id
                        // A full refresh is needed so the row that was checked before is drawn
                        // unchecked.
                        adapter?.notifyDataSetChanged()
                        invalidateOptionsMenu()
                    }

                    setContentView(R.layout.activity_weather_config)

                    setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
                    supportActionBar?.setDisplayHomeAsUpEnabled(true)
                    supportActionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_up_indicator))

                    val rv = findViewById<RecyclerView>(R.id.recycler_view)!!
                    rv.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
                    rv.adapter = adapter

                    findViewById<View>(R.id.add_location)!!.setOnClickListener {
                        locationLauncher.launch(Intent().setClassName(this, "com.belmerix.launcher3.activity.LocationSelectActivity"))
                    }

                    // Names sort ascending with null names last; for example, "b", null, "a"
                    // become "a", "b", null.
                    adapter?.setItems(
                        locations.sortedWith(compareBy(nullsLast(naturalOrder<String>()), { it.name }))
                    )
                }
                else {
                    // With one location and no reconfigure flag, the widget is bound and the
                    // screen finishes without any list being shown.
                    applyWidgetLocation(locations.first().id)
                }
            }
            else {
                // With no stored locations, another screen opens and this one finishes, leaving
                // the result cancelled.
                CustomContentActivity.start(this)
                finish()
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.weather_config, menu);

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.action_done -> {
                // Done with nothing selected still consumes the event but changes nothing.
                if (selectedLocationId != 0L) {
                    applyWidgetLocation(selectedLocationId)
                    Timber.d("onOptionsItemSelected: result ok")
                }
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // This is recomputed after each invalidateOptionsMenu call, so the item follows every
        // change of selection.
        menu.findItem(R.id.action_done).isEnabled = selectedLocationId != 0L

        return true
    }

    class LocationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkedText: CheckedTextView = itemView.findViewById<CheckedTextView>(android.R.id.text1)!!
    }

    /**
     * The adapter is inner so each row can compare its id with the activity's selectedLocationId.
     */
    inner class LocationAdapter(context: Context, private val clickListener: OnItemClickListener?) :
        RecyclerView.Adapter<LocationViewHolder>() {
        private val inflater: LayoutInflater = LayoutInflater.from(context)
        private var items: List<ForecastLocation>? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
            return LocationViewHolder(inflater.inflate(R.layout.item_forecast_location, parent, false))
        }

        override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
            // The !! holds here because getItemCount returns 0 until setItems runs, so no row is
            // bound before that.
            items!![position].run {
                holder.checkedText.isChecked = (selectedLocationId == id)
                // Moves the part after the last ", " onto its own, smaller line
                holder.checkedText.text = SpannableString(name?.reversed()
                    ?.replaceFirst(" ,", "\n")?.reversed() ?: "").apply {
                    // "Springfield, IL" becomes "Springfield\nIL". The span starts at the newline
                    // (index 11) and shrinks "IL" to 75%; a name without ", " keeps its size.
                    setSpan(RelativeSizeSpan(0.75f), lastIndexOf('\n').let { if (it < 0) length else it }, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }

                // The position is read when the click happens, so it stays correct after the list
                // changes.
                holder.itemView.setOnClickListener { view ->
                    clickListener?.onItemClicked(view, this, holder.bindingAdapterPosition)
                }
            }
        }

        override fun getItemCount(): Int {
            return items?.size ?: 0
        }

        fun setItems(items: List<ForecastLocation>) {
            this.items = items
            this.notifyDataSetChanged()
        }
    }

    /**
     * It is registered as a property initializer, which satisfies the rule that registration
     * happen before the activity starts. Only RESULT_OK with an "address" extra is handled; any
     * other result is ignored.
     */
    private val locationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            result.data?.getParcelableExtra<Address>("address")?.let { address ->
                val location = ForecastLocation.createFromAddress(address)

                Timber.d("onActivityResult: location = [$location]")

                observeInsertedLocation(location) { locationId ->
                    Timber.d("onNext: location inserted, id = [$locationId]")

                    // The id is set before syncing so that the second insert, which carries the
                    // forecast, targets the same location.
                    location.id = locationId

                    syncForecastLocation(location)

                    // The new location becomes the selection, which enables done.
                    selectedLocationId = locationId
                    invalidateOptionsMenu()
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    companion object
}
