/*
 * Renders the simple weather widget, which shows the current temperature, condition icon,
 * description and city for one stored forecast location. It uses the vertical layout only when the
 * widget is taller than wide, so a square widget gets the horizontal one. Widget size arrives
 * through onAppWidgetOptionsChanged, which stores it in maxWidth and maxHeight and redraws;
 * onUpdate falls back to the provider's minimum size when none has arrived, and the stored size
 * drives both the layout choice and the temperature text size. onUpdate loads each widget's
 * location off the main thread and fills the views on the main thread, drawing the icon with a
 * tinted offset copy from tintBitmap. A refresh broadcast triggers a forecast sync in onReceive,
 * and a preference listener is registered while at least one widget exists.
 */
package com.belmerix.weather.lib.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.belmerix.weather.lib.util.WeatherWidgetUtils;
import dagger.hilt.android.EntryPointAccessors;
import com.home.weather.radar.R;
import com.belmerix.launcher3.api.weather.model.OpenWeatherMapResponse;
import com.belmerix.weather.lib.activity.CustomContentActivity;
import com.belmerix.weather.lib.model.ForecastLocation;
import app.core.ForecastLocationRepository;
import com.belmerix.launcher3.settings.Settings;
import app.core.DrawableBitmaps;
import com.belmerix.launcher3.util.TextFormat;
import com.belmerix.launcher3.worker.ForecastSyncWorker;

import java.util.List;

import com.belmerix.weather.api.model.CurrentWeather;
import com.belmerix.weather.api.model.param.Main;
import net.aksingh.owmjapis.model.param.Weather;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

public class SimpleWeatherWidgetProvider extends AppWidgetProvider implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * ARGB colour used as the multiplier of a LightingColorFilter, so the shadow copy in
     * tintBitmap has each channel of the icon scaled by it, with nothing added.
     */
    private static final int tintColor;

    static {
        tintColor = Color.parseColor("#44787878");
    }

    private final Gson gson = new Gson();
    /**
     * Last known widget size, shared by every widget id this instance handles. It stays zero until
     * options arrive or the fallback in onUpdate runs.
     */
    private int maxWidth;
    private int maxHeight;

    /**
     * Picks the temperature text size in pixels, between 48sp and 50sp: a third of maxHeight
     * (integer division) is raised to at least 48sp, then capped at 50sp. At 3 px per sp the range
     * is 144 to 150 px, so a maxHeight of 440 gives 146, 110 gives 144 and 600 gives 150. The
     * system display metrics are used, not the context's.
     */
    private float getTextSize() {
        final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        final float minSize = Math.max(maxHeight / 3, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 48, metrics));
        final float maxSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 50, metrics);
        return Math.min(minSize, maxSize);
    }

    /**
     * Measures the text in pixels with a default Paint at the given size, truncated to an int. The
     * typeface and other text settings of the widget's TextView aren't applied.
     */
    private int measureTextWidth(String text, float textSize) {
        final Paint paint = new Paint();
        paint.setTextSize(textSize);
        return (int)paint.measureText(text);
    }

    /**
     * Returns a same-size copy of the bitmap with a drop shadow: a tinted copy is drawn one pixel
     * right and down, then the original on top. The shadow therefore shows only along the right
     * and bottom edges, and its last column and row are clipped. A null bitmap gives null.
     */
    public Bitmap tintBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        final int width =  bitmap.getWidth();
        final int height = bitmap.getHeight();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new LightingColorFilter(tintColor, 0));
        final Bitmap outBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(outBitmap);
        canvas.drawBitmap(bitmap, 1f, 1f, paint);
        canvas.drawBitmap(bitmap, 0f,0f, null);
        return outBitmap;
    }

    /**
     * Redraws this widget at once so the layout and text size follow a resize. A missing option
     * reads as 0, which makes onUpdate fall back to the provider's minimum size again.
     */
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);

        maxWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
        maxHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);

        onUpdate(context, appWidgetManager, new int[] { appWidgetId });
    }

    /**
     * Runs when the last widget of this provider is removed. Any failure to unregister is
     * swallowed, so removal carries on.
     */
    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // Unregister the preference callback when the last widget is removed
        try {
            final Settings settingsPrefs = Settings.getInstance(context);
            settingsPrefs.unregisterListener(this);
        } catch (Exception ignored) {
        }
    }

    /**
     * Runs when the first widget of this provider is added, and registers this instance for
     * Settings changes. Any failure is swallowed.
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Register the callback when the widget is created.
        try {
            final Settings settingsPrefs = Settings.getInstance(context);
            settingsPrefs.registerListener(this);
        } catch (Exception ignored) {
        }
    }

    /**
     * Handles only the refresh action sent from the description. An id of zero or less, including
     * a missing extra, is ignored. Everything else, including update and options broadcasts, goes
     * to AppWidgetProvider's dispatch.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        final String stringBuilder = "onReceive: action = [" + intent.getAction() + "]";

        if ("com.belmerix.launcher3.action.REFRESH_SIMPLE_WEATHER".equals(intent.getAction())) {
            long forecastLocationId = intent.getLongExtra("forecast_location_id", 0);
            if (forecastLocationId > 0) {
                Toast.makeText(context, "Refreshing", Toast.LENGTH_SHORT).show();
                ForecastSyncWorker.syncForecast(context, forecastLocationId);
            }
        } else {
            super.onReceive(context, intent);
        }
    }

    /**
     * Reacts only to keys written for simple widgets, parsing the widget id from the key's suffix:
     * "appwidget_simple_weather_12" gives 12. A suffix that is not an integer throws
     * NumberFormatException. The location id reads as 0 when the key has been removed.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        final String stringBuilder = "onSharedPreferenceChanged: key = [" + key + "]";
        if (key.startsWith("appwidget_simple_weather_")) {
            final int appWidgetId = Integer.parseInt(key.substring("appwidget_simple_weather_".length()));
            final long forecastLocationId = sharedPreferences.getLong(key, 0);
            String stringBuilder1 = "onSharedPreferenceChanged: app widget id = [" + appWidgetId +
                    "], forecast location id = [" +
                    forecastLocationId +
                    "]";
        }
    }

    /**
     * Builds the views for each listed widget asynchronously, and returns before any widget is
     * redrawn.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Timber.d("onUpdate: ");

        final ForecastLocationRepository forecastLocationDao = EntryPointAccessors.fromApplication(context.getApplicationContext(),
                ShortcutWeatherWidgetProvider.WidgetEntryPoint.class).getForecastRepository();
        final Settings settingsPrefs = Settings.getInstance(context);
        for (int appWidgetId : appWidgetIds) {

            // Fall back to the provider's minimum size until widget options have been received
            if (maxWidth == 0 || maxHeight == 0) {
                // The size is filled in only when options haven't provided one. The first widget
                // with provider info sets it, and the value then holds for the rest of the loop
                // unless that minimum is 0.
                final AppWidgetProviderInfo info = appWidgetManager.getAppWidgetInfo(appWidgetId);
                if (info != null) {
                    maxWidth = info.minWidth;
                    maxHeight = info.minHeight;
                }
            }

            // An unset key means location 1, and a stored 0 leaves the widget untouched.
            final long forecastLocationId = settingsPrefs.getLong("appwidget_simple_weather_" + appWidgetId, 1);
            if (forecastLocationId != 0) {
                // The query runs on the IO thread and the views are built on the main thread. A
                // failed query, or a null location (an error in RxJava 2), becomes a placeholder
                // location built from zero, null and false values.
                Observable.fromCallable(() -> forecastLocationDao.getLocation(forecastLocationId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorReturnItem(new ForecastLocation(0, null, 0, 0, null, null, null, 0, false))
                        .doOnNext(forecastLocation -> {
                            String stringBuilder = "accept: forecast location = [" + forecastLocation + "]";
                            if (forecastLocation != null) {

                                // A location with no stored forecast gives no response, and every
                                // field below then falls back to its placeholder.
                                OpenWeatherMapResponse apiResponse = forecastLocation.getForecast() != null
                                        ? new OpenWeatherMapResponse(null, forecastLocation.getForecast()) : null;
                                CurrentWeather currentForecast = apiResponse != null ? apiResponse.getCurrentWeather() : null;

                                // Get weather description and main weather information
                                List<Weather> weatherList = currentForecast != null ? currentForecast.getWeatherList() : null;
                                Weather weatherData = weatherList != null && weatherList.size() > 0 ? weatherList.get(0) : null;

                                // Current temperature
                                Main mainForecast = currentForecast != null ? currentForecast.getMainData() : null;
                                Double temp = mainForecast != null ? mainForecast.getTemp() : null;

                                // Populate the layout
                                RemoteViews rv = new RemoteViews(context.getPackageName(),
                                        maxHeight > maxWidth ? R.layout.appwidget_simple_weather_vert :
                                                R.layout.appwidget_simple_weather_horz);

                                // click on widget to open the forecast weather details
                                Intent clickIntent = new Intent(context, CustomContentActivity.class).addFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                // Tapping the current conditions opens the forecast details for
                                // this location in a new task. Using the widget id as request code
                                // keeps one pending intent per widget.
                                clickIntent.putExtra("forecast_location_id", forecastLocationId);
                                rv.setOnClickPendingIntent(
                                        R.id.currently_layout,
                                        PendingIntent.getActivity(context, appWidgetId, clickIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)
                                );

                                // Currently temperature
                                StringBuilder sb = new StringBuilder();
                                // The value is truncated toward zero, so 18.9 gives "18°", and a
                                // missing temperature gives "-°".
                                sb
                                        .append(temp != null ? temp.intValue() : "-")
                                        .append("°");

                                rv.setTextViewText(R.id.currently_temperature, sb.toString());
                                // The size is applied in pixels. The left padding equals the width
                                // of one degree sign measured at that size, matching the trailing
                                // "°" at the other end of the text.
                                float textSizePix = getTextSize();
                                rv.setTextViewTextSize(R.id.currently_temperature, TypedValue.COMPLEX_UNIT_PX, textSizePix);
                                int width = measureTextWidth("°", textSizePix);
                                rv.setViewPadding(R.id.currently_temperature, width, 0, 0, 0);
                                // Current weather icon

                                Integer conditionId = weatherData != null ? weatherData.getConditionId() : null;
                                String iconCode = weatherData != null ? weatherData.getIconCode() : null;
                                // With both values present, the drawable is turned into a bitmap
                                // so tintBitmap can add its shadow. If the drawable or the bitmap
                                // can't be obtained, the plain resource is used with no shadow,
                                // and without both values the unknown icon is shown.
                                if (conditionId != null && iconCode != null) {
                                    int weatherIcon = WeatherWidgetUtils.INSTANCE.getWeatherConditionIcon(conditionId, iconCode);

                                    Drawable drawable = ContextCompat.getDrawable(context, weatherIcon);

                                    if (drawable != null) {
                                        Bitmap bitmap = DrawableBitmaps.asBitmap(drawable);
                                        if (bitmap != null) {
                                            rv.setImageViewBitmap(R.id.currently_icon, tintBitmap(bitmap));
                                        } else {
                                            rv.setImageViewResource(R.id.currently_icon, weatherIcon);
                                        }
                                    } else {
                                        rv.setImageViewResource(R.id.currently_icon, weatherIcon);
                                    }
                                } else {
                                    rv.setImageViewResource(R.id.currently_icon, R.drawable.ic_aw_unknown);
                                }

                                // City name
                                rv.setTextViewText(R.id.currently_city, forecastLocation.getName());

                                // Tapping the city opens SimpleWeatherConfigActivity for this
                                // widget id. Unlike the click above, this intent adds no task
                                // flags.
                                clickIntent = new Intent(context, SimpleWeatherConfigActivity.class)
                                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                                rv.setOnClickPendingIntent(
                                        R.id.currently_city,
                                        PendingIntent.getActivity(context, appWidgetId, clickIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)
                                );

                                // Weather short description
                                rv.setTextViewText(R.id.currently_description,
                                        weatherData != null ? !TextUtils.isEmpty(weatherData.getDescription()) ?
                                                TextFormat.capitalize(weatherData.getDescription()) : weatherData.getMainInfo() :
                                                "");

                                // The description set above prefers the capitalized description,
                                // falls back to the main info when that is empty, and stays blank
                                // without weather data. Tapping it broadcasts the refresh action
                                // back to onReceive with this location id.
                                clickIntent = new Intent(context, SimpleWeatherWidgetProvider.class)
                                        .setAction("com.belmerix.launcher3.action.REFRESH_SIMPLE_WEATHER")
                                        .putExtra("forecast_location_id", forecastLocationId);

                                rv.setOnClickPendingIntent(
                                        R.id.currently_description,
                                        PendingIntent.getBroadcast(context, appWidgetId, clickIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)
                                );

                                // Replaces the widget's views with the finished layout.
                                appWidgetManager.updateAppWidget(appWidgetId, rv);
                            }
                        }).subscribe();
            }
        }
    }
}
