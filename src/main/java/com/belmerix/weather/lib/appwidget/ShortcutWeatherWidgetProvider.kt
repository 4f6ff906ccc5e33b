/*
 * Shows the current weather icon for one forecast location on a home-screen widget, and opens
 * custom content when the widget is tapped. onUpdate works on a background coroutine. For each
 * widget it reads the location id from a per-widget preference key, falling back to the current
 * forecast location, loads that location through the Hilt entry point's repository, and pushes
 * RemoteViews with a shadowed icon. The maxWidth and maxHeight fields are shared across calls:
 * onAppWidgetOptionsChanged sets them and then re-runs onUpdate. A custom refresh broadcast
 * schedules a forecast sync, and every other broadcast goes to the base provider.
 */
package com.belmerix.weather.lib.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.core.ForecastLocationRepository
import app.core.WeatherPrefs
import app.core.asBitmap
import app.core.getSettings
import net.aksingh.owmjapis.model.param.Weather
import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.util.WeatherWidgetUtils
import com.belmerix.launcher3.worker.ForecastSyncWorker
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class ShortcutWeatherWidgetProvider : AppWidgetProvider(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    // Hilt entry point for accessing forecast repository
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface WidgetEntryPoint {
        /**
         * Lets onUpdate get the singleton-scoped repository from the application component without
         * field injection into the provider.
         */
        fun getForecastRepository(): ForecastLocationRepository
    }
    /**
     * Last known widget size; 0 means unknown, which makes onUpdate take the provider info's
     * minimum size instead.
     */
    private var maxWidth = 0
    private var maxHeight = 0

    // Draws the bitmap over a tinted copy offset by one pixel
    private fun drawShadow(original: Bitmap?): Bitmap? {
        // A null source gives back null, not an empty bitmap.
        if (original == null) {
            return null
        }
        val width = original.width
        val height = original.height
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // The filter multiplies each RGB channel by shadowColor's channel and adds nothing,
        // leaving alpha alone: a white pixel (255) becomes 0x78 grey.
        val shadowColorFilter = LightingColorFilter(shadowColor, 0x000000)
        paint.colorFilter = shadowColorFilter
        // The result is the same size as the source, so the shifted copy loses its last row and
        // column.
        val shadow = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(shadow)
        // The tinted copy is drawn first so the untinted original (null paint) lands on top of it.
        canvas.drawBitmap(original, 1f, 1f, paint)
        canvas.drawBitmap(original, 0f, 0f, null)
        return shadow
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(
            context,
            appWidgetManager,
            appWidgetId,
            newOptions
        )
        // getInt gives 0 when the key is absent, and that 0 triggers the minimum-size fallback in
        // onUpdate.
        maxWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH)
        maxHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)
        // Re-renders only the widget whose options changed.
        onUpdate(context, appWidgetManager, intArrayOf(appWidgetId))
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        Timber.d("onDisabled: ")
        try {
            // Exceptions are swallowed so that disabling the provider never fails because of the
            // settings store.
            getSettings(context).unregisterListener(this)
        } catch (ignored: Exception) {
        }
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        Timber.d("onEnabled: ")
        try {
            getSettings(context).registerListener(this)
        } catch (ignored: Exception) {
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        Timber.d("onReceive: action = [${intent.action}]")
        // A refresh needs a positive forecast_location_id; a missing extra defaults to 0 and the
        // broadcast is dropped without a toast.
        if ("com.belmerix.launcher3.action.REFRESH_SHORTCUT_WEATHER" == intent.action) {
            val forecastLocationId = intent.getLongExtra("forecast_location_id", 0)
            if (forecastLocationId > 0) {
                Toast.makeText(context, "Refreshing", Toast.LENGTH_SHORT).show()
                ForecastSyncWorker.syncForecast(context, forecastLocationId)
            }
        } else {
            // Standard widget broadcasts go to the base class, which dispatches them to onUpdate,
            // onEnabled, onDisabled and onAppWidgetOptionsChanged.
            super.onReceive(context, intent)
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        Timber.d("onSharedPreferenceChanged: key = [$key]")
        if (key == null) {
            return
        }
        // Keys look like appwidget_shortcut_weather_42, which maps widget 42 to a location. A
        // non-numeric suffix or a non-long value throws, and the catch swallows it, so nothing
        // beyond logging happens.
        if (key.startsWith("appwidget_shortcut_weather_")) {
            try {
                val segment = key.substring("appwidget_shortcut_weather_".length)
                val id = segment.toInt()
                val locationId = sharedPreferences.getLong(key, 0)
                Timber.d(
                    "onSharedPreferenceChanged: app widget id = [$id], forecast location id = [$locationId]"
                )
            } catch (ignored: Exception) {
            }
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        Timber.e("onUpdate: ")

        // Launch coroutine for async database access
        CoroutineScope(Dispatchers.Default).launch {
            // Each widget is handled on its own; one without a location is skipped and keeps its
            // old views.
            for (id in appWidgetIds) {
                // If getAppWidgetInfo returns null for this id, the size stays 0 and the next id
                // tries again.
                if (maxWidth == 0 || maxHeight == 0) {
                    val options = appWidgetManager.getAppWidgetInfo(id)
                    if (options != null) {
                        maxWidth = options.minWidth
                        maxHeight = options.minHeight
                    }
                }

                val settings = getSettings(context)

                // Same key scheme the preference listener parses.
                val n = "appwidget_shortcut_weather_$id"

                // Widgets with no stored location follow the app's current forecast location.
                val loc = settings.getLong(
                    n,
                    WeatherPrefs.getCurrentForecastLocation(
                        context
                    )
                )

                // A location id of 0 means none is set, so nothing is pushed.
                if (loc != 0L) {
                    // Get repository from Hilt EntryPoint
                    val appContext = context.applicationContext
                    val entryPoint = EntryPointAccessors.fromApplication(appContext, WidgetEntryPoint::class.java)
                    val repo = entryPoint.getForecastRepository()
                    // If the repository returns null, the update is skipped for this widget.
                    val forecastLocation = repo.getLocation(loc)
                    if (forecastLocation != null) {
                        Timber.d(
                            "accept: forecast location = [${forecastLocation.name}]"
                        )

                        val forecast = forecastLocation.forecast
                        val data = forecast?.currentData
                        val weatherList = data?.weatherList
                        // Uses only the first weather entry; a null anywhere in forecast,
                        // currentData or weatherList, or an empty list, gives null.
                        val weather: Weather? =
                            if (weatherList.isNullOrEmpty()) null else weatherList[0]

                        val views = RemoteViews(
                            context.packageName,
                            R.layout.appwidget_shortcut_weather
                        )

                        val intent = AppWidgetClickHandler.createCustomContentIntent(
                            context,
                            this@ShortcutWeatherWidgetProvider,
                            loc
                        )

                        // NEW_TASK is required to start an activity from a non-activity context;
                        // CLEAR_TASK replaces any existing task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

                        // The widget id as request code keeps each widget's PendingIntent
                        // distinct, so FLAG_UPDATE_CURRENT does not overwrite another widget's
                        // extras. FLAG_IMMUTABLE is applied only on API 23 and later.
                        val pending = PendingIntent.getActivity(
                            context,
                            id,
                            intent,
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
                        )

                        views.setOnClickPendingIntent(R.id.shortcut_weather_root, pending)

                        // Without weather data, condition 0 and a null icon code are passed in.
                        val weatherIcon =
                            WeatherWidgetUtils.getWeatherConditionIcon(
                                weather?.conditionId ?: 0,
                                weather?.iconCode
                            )


                        // If the drawable or its bitmap cannot be obtained, the plain resource is
                        // shown instead, without a shadow.
                        val drawable = ContextCompat.getDrawable(context, weatherIcon)
                        if (drawable != null) {
                            val bitmap = drawable.asBitmap()
                            if (bitmap != null) {
                                views.setImageViewBitmap(
                                    R.id.shortcut_weather_icon,
                                    drawShadow(bitmap)
                                )
                            } else {
                                views.setImageViewResource(
                                    R.id.shortcut_weather_icon,
                                    weatherIcon
                                )
                            }
                        } else {
                            views.setImageViewResource(R.id.shortcut_weather_icon, weatherIcon)
                        }

                        // Each widget id is updated separately with its own views.
                        appWidgetManager.updateAppWidget(id, views)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Only the RGB part 0x78 matters to LightingColorFilter; the 0x44 alpha is ignored.
         */
        private val shadowColor = Color.parseColor("#44787878")
    }
}
