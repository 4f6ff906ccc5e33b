/*
 * Renders the extended weather widget, which shows current conditions for a stored forecast
 * location plus rows for the following three days, and handles its refresh broadcast. onUpdate
 * reads each widget's location id from Settings and loads that location on an IO thread. Back on
 * the main thread it fills a RemoteViews layout, wires three click targets and adds one row per
 * future day, each built by createDayView. A tap on the refresh target sends
 * REFRESH_EXTENDED_WEATHER back to this provider, and onReceive then asks ForecastSyncWorker to
 * sync that location. Any other broadcast goes to the AppWidgetProvider dispatch that calls
 * onUpdate.
 */
package com.belmerix.weather.lib.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.belmerix.weather.lib.util.WeatherWidgetUtils;
import dagger.hilt.android.EntryPointAccessors;
import com.home.weather.radar.R;
import com.belmerix.launcher3.api.weather.model.OpenWeatherMapResponse;
import com.belmerix.weather.lib.activity.CustomContentActivity;
import com.belmerix.weather.lib.model.ForecastLocation;
import app.core.ForecastLocationRepository;
import com.belmerix.launcher3.settings.Settings;
import com.belmerix.launcher3.worker.ForecastSyncWorker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.belmerix.weather.api.model.CurrentWeather;
import com.belmerix.weather.api.model.DailyWeatherForecast;
import com.belmerix.weather.api.model.param.ForecastData;
import com.belmerix.weather.api.model.param.Main;
import net.aksingh.owmjapis.model.param.Temp;
import net.aksingh.owmjapis.model.param.Weather;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExtendedWeatherWidgetProvider extends AppWidgetProvider {

    private final Gson gson = new Gson();
    /**
     * Gives the abbreviated weekday in the device's default locale at construction time, such as
     * "Mon" in English. Every row this instance builds uses it.
     */
    private final DateFormat dayNameFormat = new SimpleDateFormat("EEE", Locale.getDefault());

    /**
     * Builds one forecast row from a daily entry, with placeholders for anything missing: a null
     * entry gives the name "-" and the temperatures "-°/-°". intValue truncates toward zero, so a
     * max of 21.7 and a min of -3.8 show as "21°/-3°".
     */
    @NonNull
    private RemoteViews createDayView(@NonNull Context context, @Nullable ForecastData data) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.appwidget_extended_weather_item);
        // Date
        Date date = data != null ? data.getDateTime() : null;
        // Min/Max temperatures
        Temp temp = data != null ? data.getTempData() : null;
        Double tempMax = temp != null ? temp.getTempMax() : null;
        Double tempMin = temp != null ? temp.getTempMin() : null;

        rv.setTextViewText(R.id.day_name, date != null ? dayNameFormat.format(date) : "-");

        StringBuilder sb = new StringBuilder();
        sb
                .append(tempMax != null ? tempMax.intValue() : "-")
                .append("°")
                .append("/")
                .append(tempMin != null ? tempMin.intValue() : "-")
                .append("°");

        rv.setTextViewText(R.id.day_temps, sb.toString());

        // The icon is set only when a daily entry with at least one weather item exists. Otherwise
        // the row keeps whatever image the item layout defines, yet it is still made visible
        // below.
        if (data != null) {
            List<Weather> weatherList = data.getWeatherList();
            Weather weatherData = weatherList != null && weatherList.size() > 0 ? weatherList.get(0) : null;

            if (weatherData != null) {
                Integer conditionId = weatherData.getConditionId();
                String iconCode = weatherData.getIconCode();
                // Choosing a drawable needs both the condition id and the icon code; if either is
                // missing, the unknown icon is shown.
                if (conditionId != null && iconCode != null) {
                    rv.setImageViewResource(R.id.day_icon, WeatherWidgetUtils.INSTANCE.getWeatherConditionIcon(conditionId, iconCode));
                } else {
                    rv.setImageViewResource(R.id.day_icon, R.drawable.ic_aw_unknown);
                }
            }
        }

        rv.setViewVisibility(R.id.day_icon, View.VISIBLE);

        return rv;
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    /**
     * Intercepts only the refresh action sent by this widget's refresh button. An id of zero or
     * less, including a missing extra (which defaults to 0), is ignored with no toast and no sync.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        String stringBuilder = "onReceive: action = [" + action + "]";

        if ("com.belmerix.launcher3.action.REFRESH_EXTENDED_WEATHER".equals(action)) {
            long forecastLocationId = intent.getLongExtra("forecast_location_id", 0);
            if (forecastLocationId > 0) {
                Toast.makeText(context, "Refreshing", Toast.LENGTH_SHORT).show();
                ForecastSyncWorker.syncForecast(context, forecastLocationId);
            }
        } else {
            // Other actions, including the standard update broadcast, go to AppWidgetProvider,
            // which dispatches them to onUpdate and the other callbacks.
            super.onReceive(context, intent);
        }
    }

    /**
     * Refreshes each listed widget independently. Each id starts its own asynchronous load, so
     * widgets can finish in any order, and the method returns before any view is updated.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // The repository comes from the Hilt entry point declared on
        // ShortcutWeatherWidgetProvider, looked up through the application context.
        final ForecastLocationRepository forecastLocationDao = EntryPointAccessors.fromApplication(context.getApplicationContext(),
                ShortcutWeatherWidgetProvider.WidgetEntryPoint.class).getForecastRepository();
        final Settings settingsPrefs = Settings.getInstance(context);
        for (int appWidgetId : appWidgetIds) {
            // A widget with no stored value uses location id 1. A stored 0 skips the widget
            // entirely, so its views are never updated here.
            final long forecastLocationId = settingsPrefs.getLong("appwidget_extended_weather_" + appWidgetId, 1);
            if (forecastLocationId != 0) {
                // The query runs on the IO scheduler and the result is delivered on the main
                // thread. In RxJava 2 a null returned by the callable becomes an error. Because of
                // that, a missing location is replaced, like any query failure, by a placeholder
                // ForecastLocation built from zero, null and false values.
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
                                DailyWeatherForecast dailyForecast = apiResponse != null ? apiResponse.getDailyWeatherForecast() : null;

                                // Populate the layout
                                RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.appwidget_extended_weather);

                                // Tapping the current conditions opens CustomContentActivity for
                                // this location in a fresh task.
                                Intent clickIntent = new Intent(context, CustomContentActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                clickIntent.putExtra("forecast_location_id", forecastLocationId);
                                // All three pending intents use the widget id as request code, so
                                // each widget keeps its own. The two activity intents differ by
                                // component and don't replace each other. FLAG_UPDATE_CURRENT
                                // refreshes the location id extra on every update.
                                rv.setOnClickPendingIntent(
                                        R.id.currently_layout,
                                        PendingIntent.getActivity(context, appWidgetId, clickIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)
                                );

                                // Tapping the city name opens ExtendedWeatherConfigActivity,
                                // passing this widget's id in EXTRA_APPWIDGET_ID, the standard
                                // extra for widget configuration activities.
                                clickIntent = new Intent(context, ExtendedWeatherConfigActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                                clickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                rv.setOnClickPendingIntent(
                                        R.id.currently_city,
                                        PendingIntent.getActivity(context, appWidgetId, clickIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)
                                );

                                // The refresh target broadcasts back to this provider with the
                                // location id, and onReceive handles it.
                                clickIntent =  new Intent(context, ExtendedWeatherWidgetProvider.class).setAction("com.belmerix.launcher3.action.REFRESH_EXTENDED_WEATHER").putExtra("forecast_location_id", forecastLocationId);
                                rv.setOnClickPendingIntent(
                                        R.id.currently_refresh,
                                        PendingIntent.getBroadcast(context, appWidgetId, clickIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)
                                );

                                // City name
                                rv.setTextViewText(R.id.currently_city, forecastLocation.getName());

                                // Current temperature
                                Main mainForecast = currentForecast != null ? currentForecast.getMainData() : null;
                                Double temp = mainForecast != null ? mainForecast.getTemp() : null;
                                // String.valueOf receives either the truncated Integer or "-", so
                                // 18.9 shows as "18". No degree sign is added here.
                                rv.setTextViewText(R.id.currently_temperature, String.valueOf(temp != null ? temp.intValue() : "-"));

                                // Current weather icon
                                List<Weather> weatherList = currentForecast != null ? currentForecast.getWeatherList() : null;
                                Weather weatherData = weatherList != null && weatherList.size() > 0 ? weatherList.get(0) : null;

                                Integer conditionId = weatherData != null ? weatherData.getConditionId() : null;
                                String iconCode = weatherData != null ? weatherData.getIconCode() : null;
                                if (conditionId != null && iconCode != null) {
                                    rv.setImageViewResource(R.id.currently_icon, WeatherWidgetUtils.INSTANCE.getWeatherConditionIcon(conditionId, iconCode));
                                } else {
                                    rv.setImageViewResource(R.id.currently_icon, R.drawable.ic_aw_unknown);
                                }

                                // Today's high and low come from the first daily entry, not from
                                // the current weather, in the same "max°/min°" format as the day
                                // rows.
                                List<ForecastData> dailyList = dailyForecast != null ? dailyForecast.getDataList() : null;
                                ForecastData todayData = dailyList != null && dailyList.size() > 0 ? dailyList.get(0) : null;
                                Temp todayTemp = todayData != null ? todayData.getTempData() : null;
                                Double tempMax = todayTemp != null ? todayTemp.getTempMax() : null;
                                Double tempMin = todayTemp != null ? todayTemp.getTempMin() : null;

                                StringBuilder sb = new StringBuilder();
                                sb
                                        .append(tempMax != null ? tempMax.intValue() : "-")
                                        .append("°")
                                        .append("/")
                                        .append(tempMin != null ? tempMin.intValue() : "-")
                                        .append("°");
                                rv.setTextViewText(R.id.currently_temperature_high_low, sb.toString());

                                // Add forecast views
                                rv.removeAllViews(R.id.currently_day_container);
                                // The container is cleared first so that repeated updates don't
                                // stack rows. Entries 1 to 3 follow today, and there are always
                                // exactly three rows: a daily list of two entries gives one filled
                                // row and two placeholder rows.
                                ForecastData day1Data = dailyList != null && dailyList.size() > 1 ? dailyList.get(1) : null;
                                rv.addView(R.id.currently_day_container, createDayView(context, day1Data));
                                ForecastData day2Data = dailyList != null && dailyList.size() > 2 ? dailyList.get(2) : null;
                                rv.addView(R.id.currently_day_container, createDayView(context, day2Data));
                                ForecastData day3Data = dailyList != null && dailyList.size() > 3 ? dailyList.get(3) : null;
                                rv.addView(R.id.currently_day_container, createDayView(context, day3Data));

                                // Replaces the widget's previous views with the finished layout.
                                appWidgetManager.updateAppWidget(appWidgetId, rv);
                            }
                        }).subscribe();
            }
        }
    }
}
