/*
 * Shows a weather summary over the lock screen for the location saved in WeatherPrefs. The
 * location is loaded from the injected repository off the main thread, and then the
 * current-condition views and an hourly list of up to seven entries are filled in. The close view
 * only finishes the activity. The four content views ask to dismiss the keyguard on API 26 and
 * later, start CustomContentActivity (with CustomContentSettingsActivity stacked above it for one
 * view), and then finish. Analytics events record when the screen is shown, which kind of click
 * happened, and when it is destroyed.
 */
package com.belmerix.weather.lib.activity

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.core.Analytics
import app.core.ForecastLocationRepository
import com.belmerix.launcher3.util.BaseActivity
import com.belmerix.launcher3.util.TextFormat
import app.core.WeatherPrefs
import com.belmerix.weather.api.model.DataPoint
import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.activity.settings.CustomContentSettingsActivity
import com.belmerix.weather.lib.util.WeatherWidgetUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale
import javax.inject.Inject
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import timber.log.Timber

/**
 * A simple activity that displays a sampling of the current weather conditions. It is shown on
 * the lock screen.
 */
@AndroidEntryPoint(BaseActivity::class)
class ForecastPushActivity : Hilt_ForecastPushActivity() {

    /**
     * Read only after super.onCreate, which is where the generated Hilt base class injects it.
     */
    @Inject
    lateinit var mForecastLocationRepo: ForecastLocationRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate: ")

        // Sent each time onCreate runs, so a recreated activity logs another showing.
        Analytics.trackEvent(this, "enticement_lockscreen_shown")

        // Must come before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // These flags let the window appear above the keyguard. They are deprecated in newer APIs,
        // which is why the warning is suppressed here.
        @Suppress("DEPRECATION")
        window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(R.layout.h)
        // Closing only finishes this activity and leaves the keyguard in place.
        findViewById<View>(R.id.Q)!!.setOnClickListener { view ->
            Analytics.logEvent(this, "enticement_lockscreen_clicked",
                    Collections.singletonMap("key", "close"))
            finish()
        }

        // One listener serves all four content views. Only the w1 id changes which screens open
        // and which analytics key is sent.
        val onContentClicked = View.OnClickListener { view ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val keyguardManager =
                        getSystemService(KEYGUARD_SERVICE) as KeyguardManager
                // This call exists only from API 26. On older releases it is skipped and only the
                // window flags above apply.
                keyguardManager.requestDismissKeyguard(this, null)
            }
            // CustomContentActivity becomes the root of the new stack, and CLEAR_TOP removes any
            // copy of it already above in its task.
            val taskStackBuilder = TaskStackBuilder.create(this)
                    .addNextIntent(Intent(
                            this,
                            CustomContentActivity::class.java
                    )
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    )

            if (view.id == R.id.w1) {
                // The settings screen is pushed above the content screen, so it shows first and
                // Back returns to CustomContentActivity.
                taskStackBuilder.addNextIntent(
                        Intent(this, CustomContentSettingsActivity::class.java)
                )
                Analytics.logEvent(this, "enticement_lockscreen_clicked",
                        Collections.singletonMap("key", "settings"))
            } else {
                Analytics.logEvent(this, "enticement_lockscreen_clicked",
                        Collections.singletonMap("key", "activity"))
            }

            taskStackBuilder.startActivities()
            // Finishing after the launch keeps this lock-screen activity out of the way behind the
            // new screens.
            finish()
        }

        findViewById<View>(R.id.r1)!!.setOnClickListener(onContentClicked)
        findViewById<View>(R.id.F)!!.setOnClickListener(onContentClicked)
        findViewById<View>(R.id.w1)!!.setOnClickListener(onContentClicked)
        findViewById<View>(R.id.B)!!.setOnClickListener(onContentClicked)

        // The id is read on the main thread before the coroutine starts and is captured for the
        // background load.
        val id = WeatherPrefs.getSelectedForecastLocation(this)
        Timber.d("onCreate: forecast location id = [$id]")

        // The coroutine is bound to lifecycleScope, so it is cancelled on destroy. The repository
        // load runs on Dispatchers.Default and the view updates resume on the main thread.
        lifecycleScope.launch {
            val location = withContext(Dispatchers.Default) {
                mForecastLocationRepo.loadLocation(id)
            }
            // With no stored location, nothing is shown and the activity just closes.
            if (location == null) {
                Timber.e("onCreate: no forecast location found")
                finish()
            } else if (isFinishing || isDestroyed) {
                Timber.d("onCreate: activity is finishing or destroyed")
            } else {
                findViewById<TextView>(R.id.U0)!!.text = location.name

                val forecast = location.forecast

                val currentData = forecast?.currentData
                val currentTemp = currentData?.temp
                // Values are rounded to the nearest whole degree: 21.5 becomes "22°", and a
                // missing value becomes "-".
                findViewById<TextView>(R.id.h0)!!.text = if (currentTemp != null) {
                    String.format(Locale.getDefault(), "%d°", Math.round(currentTemp).toInt())
                } else "-"

                // The first daily entry is treated as today. getOrNull yields null for an empty
                // list instead of throwing.
                val todayForecast = forecast?.dailyList?.getOrNull(0)
                val tempData = todayForecast?.tempData
                val todayHigh = tempData?.tempMax
                findViewById<TextView>(R.id.a0)!!.text = if (todayHigh != null) {
                    String.format(Locale.getDefault(), "%d°", Math.round(todayHigh).toInt())
                } else "-"
                val todayLow = tempData?.tempMin
                findViewById<TextView>(R.id.e0)!!.text = if (todayLow != null) {
                    String.format(Locale.getDefault(), "%d°", Math.round(todayLow).toInt())
                } else "-"

                val weather = currentData?.weatherList?.firstOrNull()

                // With no weather entry, condition 0 and a null icon code are passed to the icon
                // lookup.
                findViewById<ImageView>(R.id.c0)!!
                        .setImageResource(
                                WeatherWidgetUtils.getWeatherConditionIcon(
                                        weather?.conditionId ?: 0,
                                        weather?.iconCode
                                )
                        )

                findViewById<TextView>(R.id.V)!!.text = TextFormat.capitalize(
                        weather?.getDescription() ?: ""
                )

                // toInt truncates, so 7.9 shows as 7, and a missing value shows as 0.
                findViewById<TextView>(R.id.n0)!!.text = String.format(
                        Locale.getDefault(),
                        "Wind speed: %d mph", (currentData?.windSpeed ?: 0.0).toInt()
                )

                findViewById<TextView>(R.id.m0)!!.text = String.format(
                        Locale.getDefault(),
                        "Wind from: %s°", (currentData?.windDegree ?: 0.0).toInt()
                )

                // "%%" prints a literal percent sign, so 42.7 shows as "Cloud cover: 42%".
                findViewById<TextView>(R.id.f0)!!.text = String.format(
                        Locale.getDefault(),
                        "Cloud cover: %d%%", (currentData?.clouds ?: 0.0).toInt()
                )

                findViewById<TextView>(R.id.b0)!!.text = String.format(
                        Locale.getDefault(),
                        "Humidity: %d%%", (currentData?.humidity ?: 0.0).toInt()
                )

                findViewById<TextView>(R.id.l0)!!.text = String.format(
                        Locale.getDefault(),
                        "Pressure: %d mb", (currentData?.pressure ?: 0.0).toInt()
                )

                // Nulls are dropped before the limit applies: ten entries with one null still give
                // seven items.
                val hourlyForecast = forecast?.hourlyList ?: listOf()
                val recyclerView = findViewById<RecyclerView>(R.id.D0)!!

                // A fresh adapter is made for each load and holds a reference to this activity for
                // its inflater.
                val adapter = HourlyForecastAdapter(this@ForecastPushActivity)
                adapter.setItems(hourlyForecast.filterNotNull().take(7))
                recyclerView.adapter = adapter
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy: ")
        // Logged on every destroy, whether from close, a content click, a missing location or a
        // configuration change.
        Analytics.trackEvent(this, "enticement_lockscreen_dismissed")
    }

    /**
     * The inner class gives access to the activity. One set of formatters is shared by every
     * holder this adapter creates.
     */
    inner class HourlyForecastAdapter(context: Context) :
            RecyclerView.Adapter<HourlyForecastAdapter.HourlyViewHolder>() {

        /**
         * This gives 12-hour time without the marker, for example 14:05 becomes "2:05" and
         * amPmFormat adds "PM".
         */
        private val timeFormat: DateFormat = SimpleDateFormat("h:mm", Locale.getDefault())
        private val amPmFormat: DateFormat = SimpleDateFormat("aa", Locale.getDefault())
        /**
         * Output has one decimal: 1.25 gives "1.2" under DecimalFormat's default half-even
         * rounding.
         */
        private val precipFormat: DecimalFormat = DecimalFormat("0.0")

        private val inflater: LayoutInflater
        /**
         * Stays null until setItems is called, and getItemCount reports 0 meanwhile.
         */
        private var hourlyItems: List<DataPoint>? = null

        init {
            this.inflater = LayoutInflater.from(context)
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): HourlyViewHolder {
            val view = inflater.inflate(R.layout.i, viewGroup, false)
            return HourlyViewHolder(view)
        }

        override fun onBindViewHolder(holder: HourlyViewHolder, i: Int) {
            // The index is in range because RecyclerView only binds positions below getItemCount.
            holder.bind(hourlyItems!![i])
        }

        override fun getItemCount(): Int {
            return if (hourlyItems == null) 0 else hourlyItems!!.size
        }

        fun setItems(items: List<DataPoint>) {
            hourlyItems = items
            // Redraws the whole list, since no finer change information is kept.
            notifyDataSetChanged()
        }

        inner class HourlyViewHolder(itemView: View) :
                RecyclerView.ViewHolder(itemView) {

            private val timeView: TextView = itemView.findViewById(R.id.F0)!!
            private val amPmView: TextView = itemView.findViewById(R.id.G0)!!
            private val iconView: ImageView = itemView.findViewById(R.id.C0)!!
            private val precipView: TextView = itemView.findViewById(R.id.E0)!!

            fun bind(data: DataPoint) {
                // dateTime must be non-null for every item, or this line throws.
                timeView.text = timeFormat.format(data.dateTime!!)
                amPmView.text = amPmFormat.format(data.dateTime!!)
                // A missing rain block or volume shows as "0.0".
                precipView.text = precipFormat.format(
                        data.rainData?.precipVol3h ?: 0.0
                )

                // A null list gives a null weather entry, but a non-null list must hold at least
                // one entry.
                val weather = data.weatherList?.get(0)

                iconView.setImageResource(
                        WeatherWidgetUtils.getWeatherConditionIcon(
                                weather?.conditionId ?: 0,
                                weather?.iconCode
                        )
                )
            }
        }
    }
}
