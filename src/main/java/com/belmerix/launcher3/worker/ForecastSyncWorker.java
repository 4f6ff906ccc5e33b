package com.belmerix.launcher3.worker;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.RxWorker;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.belmerix.launcher3.HubLauncherApp;
import com.belmerix.launcher3.WeatherRepository;
import com.belmerix.launcher3.api.weather.model.AlertsResponse;
import com.belmerix.launcher3.api.weather.model.OpenWeatherMapResponse;
import com.belmerix.launcher3.appwidget.ExtendedWeatherWidgetProvider;
import com.belmerix.launcher3.appwidget.SimpleWeatherWidgetProvider;
import com.belmerix.launcher3.data.ForecastAlert;
import com.belmerix.launcher3.data.ForecastAlertManager;
import com.belmerix.launcher3.data.ForecastLocation;
import com.belmerix.launcher3.data.ForecastRepository;
import com.belmerix.launcher3.geolocation.LocationService;
import com.belmerix.launcher3.services.ToolbarNotifier;
import com.belmerix.launcher3.settings.ForecastLocationPrefs;
import com.belmerix.launcher3.settings.SettingsPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.aksingh.owmjapis.core.OWM;
import net.aksingh.owmjapis.model.CurrentWeather;
import net.aksingh.owmjapis.model.param.Main;

import o.WeatherApi;
import o.rl;
import o.s80;
import o.yl;

/**
 * Fetches weather for one location or for all locations and stores the forecast JSON and alerts.
 * For the device's current location it also stores the current temperature.
 */
public class ForecastSyncWorker extends RxWorker {

    private final Gson gson = new Gson();
    private final SettingsPrefs preferences;

    private ForecastRepository forecastStore;
    private ForecastAlertManager alertStore;

    public ForecastSyncWorker(
            @NonNull Context appContext,
            @NonNull WorkerParameters workerParams) {

        super(appContext, workerParams);

        // Preferences are read outside the try, so createWork can read the units even when the
        // stores fail to build.
        this.preferences = SettingsPrefs.getInstance(getApplicationContext());
        // A failure here leaves forecastStore null. createWork checks for that and returns failure
        // instead of throwing later.
        try {
            HubLauncherApp hubLauncherApp = (HubLauncherApp) getApplicationContext();

            WeatherRepository weatherRepository = hubLauncherApp.getWeatherRepository();

            this.forecastStore = new ForecastRepository(weatherRepository, hubLauncherApp.getForecastLocationDao());
            this.alertStore = new ForecastAlertManager(
                    weatherRepository,
                    hubLauncherApp.getForecastAlertDao(),
                    hubLauncherApp.getSeenAlertDao());
        } catch (Exception e) {
            s80.a("ForecastSyncWorker: error initializing work dependencies, %s", e.getMessage());
        }
    }

    /**
     * Enqueues an immediate sync of one location. The id must be positive, because createWork
     * treats 0 (the default when the key is missing) as "sync all". Cancel plus REPLACE keeps only
     * the latest single-location request.
     */
    public static WorkRequest syncForecast(Context context, long locationId) {
        Data inputData = new Data.Builder()
                .putLong("forecast_location_id", locationId)
                .build();

        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ForecastSyncWorker.class)
                .setInputData(inputData)
                .build();

        WorkManager.getInstance(context).cancelUniqueWork("sync_single_forecast");
        WorkManager.getInstance(context).enqueueUniqueWork(
                "sync_single_forecast",
                ExistingWorkPolicy.REPLACE,
                request);

        return request;
    }

    /**
     * For the current location, the device position is used for the fetch. Other locations use
     * their stored coordinates. Unlike syncAll, this neither refreshes widgets nor schedules the
     * next sync.
     */
    private yl<Result> syncSingle(long locationId, OWM.Unit units) {
        if (isCurrentLocation(locationId)) {
            return LocationService.getInstance()
                    .getLocationResultObservable()
                    .l(data ->
                            rl.S(
                                    rl.u(data),
                                    fetchWeather(data.latitude, data.longitude, units),
                                    Pair::new))
                    .l(value ->
                            rl.S(
                                    loadLocation(locationId)
                                            .l(forecastLocation -> {
                                                // Take the name and coordinates
                                                // from the device's current location
                                                forecastLocation.setName(
                                                        ForecastLocation.fromAddress(value.first.toAddress())
                                                                .getName());

                                                forecastLocation.setLatitude(value.first.latitude);
                                                forecastLocation.setLongitude(value.first.longitude);

                                                return rl.u(forecastLocation);
                                            }),
                                    rl.u(value.second),
                                    Pair::new))
                    .l(task -> {
                        // The result is false only when storing throws. That false becomes
                        // Result.failure below.
                        try {
                            final OpenWeatherMapResponse weatherData = task.second;

                            final ForecastLocation forecastLocation = task.first;
                            forecastLocation.setForecastJson(gson.toJson(weatherData));

                            forecastLocation.setLastUpdated(System.currentTimeMillis());
                            forecastStore.save(forecastLocation);

                            saveAlerts(locationId, weatherData);
                            // Only the current-location path stores the current temperature. The
                            // path below skips it.
                            saveCurrentWeather(weatherData);

                            return rl.u(true);
                        } catch (Exception e) {
                            s80.a("syncSingle: error inserting forecast location, %s",
                                    e.getMessage());
                            return rl.u(false);
                        }
                    })
                    .C()
                    .i(result -> (result) ? Result.success() : Result.failure())
                    .k(e -> {
                        // A failed location lookup or fetch still stamps lastUpdated and reports
                        // success. WorkManager does not retry, and the location keeps its previous
                        // forecast with a fresh timestamp.
                        s80.a("syncSingle: error syncing forecast location, %s",
                                e.getMessage());

                        forecastStore.setLastUpdated(locationId, System.currentTimeMillis());
                        return Result.success();
                    });
        }

        return loadLocation(locationId)
                .l(forecastLocation ->
                        rl.S(
                                rl.u(forecastLocation),
                                fetchWeather(forecastLocation.getLatitude(), forecastLocation.getLongitude(), units),
                                Pair::new))
                .l(task -> {
                    try {
                        final OpenWeatherMapResponse weatherData = task.second;

                        final ForecastLocation forecastLocation = task.first;
                        forecastLocation.setForecastJson(gson.toJson(weatherData));

                        forecastLocation.setLastUpdated(System.currentTimeMillis());
                        forecastStore.save(forecastLocation);

                        saveAlerts(locationId, weatherData);

                        return rl.u(true);
                    } catch (Exception e) {
                        s80.a("syncSingle: error inserting forecast location, %s",
                                e.getMessage());
                        return rl.u(false);
                    }
                })
                .C()
                .i(result -> (result) ? Result.success() : Result.failure())
                .k(e -> {
                    s80.a("syncSingle: error syncing forecast location, %s",
                            e.getMessage());

                    forecastStore.setLastUpdated(locationId, System.currentTimeMillis());
                    return Result.success();
                });
    }

    private void updateWidgets() {
        updateWidget(SimpleWeatherWidgetProvider.class);
        updateWidget(ExtendedWeatherWidgetProvider.class);
    }

    /**
     * Sends an update only when instances of this provider are placed. With no widgets, nothing is
     * broadcast.
     */
    private void updateWidget(Class<? extends AppWidgetProvider> clazz) {
        final ComponentName name = new ComponentName(getApplicationContext(), clazz);
        final int[] appWidgetIds = AppWidgetManager.getInstance(getApplicationContext())
                .getAppWidgetIds(name);

        if (appWidgetIds != null && appWidgetIds.length > 0) {
            getApplicationContext().sendBroadcast(new Intent(getApplicationContext(), clazz)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
                    .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
        }
    }

    /**
     * Runs only when the response has a temperature. A missing current-weather block, missing main
     * data or missing temp leaves the earlier stored values in place.
     */
    private void saveCurrentWeather(OpenWeatherMapResponse weatherData) {
        final CurrentWeather currentWeather = weatherData.getCurrentWeather();
        final Main main = (currentWeather != null) ? currentWeather.getMainData() : null;
        final Double temperature = (main != null) ? main.getTemp() : null;

        if (temperature != null) {
            final SettingsPrefs settings = SettingsPrefs.getInstance(getApplicationContext());

            settings.putString("weather.current_weather", gson.toJson(currentWeather));
            settings.putLong("weather.last_fetch_time", System.currentTimeMillis());

            ForecastLocationPrefs.setCurrentTemperature(settings, temperature.floatValue());
            // The preferences are written first, so the toolbar refresh reads the new temperature.
            ToolbarNotifier.update(getApplicationContext());
        }
    }

    private rl<ForecastLocation> loadLocation(long locationId) {
        return forecastStore
                .getLocation(locationId)
                .p();
    }

    private rl<List<ForecastLocation>> loadAllLocations() {
        return forecastStore
                .getAllLocations()
                .p();
    }

    private rl<OpenWeatherMapResponse> fetchWeather(double latitude, double longitude, OWM.Unit units) {
        return WeatherApi.getWeather(latitude, longitude, units);
    }

    /**
     * Replaces the stored alerts in a fixed order: delete, insert, clean up, then queue the alert
     * check. Each step starts from the callback of the previous one, so the check runs only after
     * the new alerts are stored. For a null or empty alert list, nothing is deleted, earlier
     * alerts remain and no check is queued.
     */
    private void saveAlerts(long locationId, @Nullable OpenWeatherMapResponse weatherResponse) {
        final AlertsResponse alertsResponse = (weatherResponse != null)
                ? weatherResponse.getAlertsResponse()
                : null;

        final List<AlertsResponse.Alert> alerts = (alertsResponse != null)
                ? alertsResponse.getAlerts()
                : null;

        if (alerts != null && alerts.size() > 0) {
            final List<ForecastAlert> forecastAlerts = new ArrayList<>(alerts.size());
            for (AlertsResponse.Alert alert : alerts) {
                forecastAlerts.add(ForecastAlert.create(locationId, alert));
            }

            alertStore.deleteAlerts(
                    locationId,
                    removed -> alertStore.insertAlerts(
                            forecastAlerts,
                            inserted -> alertStore.cleanUp(updated -> ForecastAlertWorker.scheduleAlertCheck(getApplicationContext()))));
        }
    }

    private boolean isCurrentLocation(long id) {
        return ForecastLocationPrefs.getCurrentLocationId(preferences) == id;
    }

    /**
     * Schedules the next sync of all forecast locations after the configured
     * update interval.
     *
     * @param context The context used to look up the preferences and the work manager.
     */
    public static WorkRequest scheduleSync(Context context) {
        final SettingsPrefs settingsPrefs = SettingsPrefs.getInstance(context);

        // The preference is a string in hours. The default "2" gives 7,200,000 ms, and "6" gives
        // 21,600,000 ms. A non-numeric value throws NumberFormatException.
        final String defaultVal = String.valueOf(2);
        long delayInHours = Long.parseLong(settingsPrefs.getString("pref_weatherUpdateFreq", defaultVal));
        long delayInMillis = TimeUnit.HOURS.toMillis(delayInHours);

        // The work waits for a network connection and a battery that is not low, so the actual gap
        // can exceed the interval.
        final Constraints constraints = new Constraints.Builder()
                .setRequiresBatteryNotLow(true)
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        final WorkRequest request = new OneTimeWorkRequest.Builder(ForecastSyncWorker.class)
                .setInitialDelay(delayInMillis, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .build();

        // Only one sync-all request is pending at a time, and each call restarts the delay.
        WorkManager.getInstance(context).cancelUniqueWork("sync_all_forecasts");
        WorkManager.getInstance(context).enqueueUniqueWork(
                "sync_all_forecasts",
                ExistingWorkPolicy.REPLACE,
                request);
        return request;
    }

    /**
     * Each run is a one-time request that schedules the next run when it finishes, which keeps
     * syncs recurring.
     */
    private yl<Result> syncAll(OWM.Unit units) {

        return loadAllLocations()
                .p(list -> list)
                .l(location -> {
                    if (isCurrentLocation(location.getId())) {
                        return LocationService.getInstance()
                                .getLocationResultObservable()
                                .l(lastKnownLocation -> {
                                    double latitude = lastKnownLocation.latitude;
                                    double longitude = lastKnownLocation.longitude;

                                    location.setName(
                                            ForecastLocation.fromAddress(lastKnownLocation.toAddress())
                                                    .getName());

                                    location.setLatitude(latitude);
                                    location.setLongitude(longitude);

                                    return rl.S(
                                            rl.u(location),
                                            fetchWeather(latitude, longitude, units),
                                            Pair::new);
                                });
                    }

                    return rl.S(
                            rl.u(location),
                            fetchWeather(location.getLatitude(), location.getLongitude(), units),
                            Pair::new);
                })
                .l(task -> {
                    // Each location is wrapped in its own try. A storage failure gives false for
                    // that location while the others are still saved.
                    try {
                        final OpenWeatherMapResponse weatherData = task.second;

                        final ForecastLocation forecastLocation = task.first;
                        forecastLocation.setForecastJson(gson.toJson(weatherData));

                        forecastLocation.setLastUpdated(System.currentTimeMillis());
                        forecastStore.save(forecastLocation);

                        saveAlerts(forecastLocation.getId(), weatherData);

                        // Only the current location writes the current temperature and toolbar
                        // data.
                        if (isCurrentLocation(forecastLocation.getId())) {
                            saveCurrentWeather(weatherData);
                        }

                        return rl.u(true);
                    } catch (Exception e) {
                        s80.a("syncAll: error inserting forecast location, %s",
                                e.getMessage());
                        return rl.u(false);
                    }
                })
                .O()
                .i(result -> {
                    // Holds one flag per location. Any false makes the whole run a failure, and an
                    // empty list counts as success.
                    for (int i = 0; i < result.size(); i++) {
                        if (! result.get(i).booleanValue()) return Boolean.FALSE;
                    }

                    return Boolean.TRUE;
                })
                .i(result -> {
                    // Refresh any weather widgets
                    updateWidgets();
                    // and schedule the next sync
                    scheduleSync(getApplicationContext());
                    // Widgets are refreshed and the next sync is scheduled even when a location
                    // failed. Skipping the schedule would end the recurring sync.
                    return (result) ? Result.success() : Result.failure();
                });
    }

    @NonNull
    @Override
    public yl<Result> createWork() {
        if (forecastStore == null) {
            return yl.h(Result.failure());
        }

        // "us", which is also the default, selects imperial units. Any other stored value selects
        // metric.
        final OWM.Unit units = preferences.getString("pref_weatherUnits", "us").equals("us")
                ? OWM.Unit.IMPERIAL
                : OWM.Unit.METRIC;

        final long locationId = getInputData().getLong("forecast_location_id", 0);
        // A positive id comes from syncForecast and syncs one location. A missing id or 0 syncs
        // every location.
        if (locationId > 0) {
            return syncSingle(locationId, units);
        }

        return syncAll(units);
    }
}
