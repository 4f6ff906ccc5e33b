/*
 * Downloads forecasts for saved forecast locations, stores each forecast with its alerts, and
 * keeps the current-location entry aligned with the device's position. syncForecast enqueues an
 * immediate run with a location id in its input data, while scheduleSync enqueues a delayed,
 * constrained run without one. createWork picks syncSingle or syncAll from that id. Both paths
 * share loadLocation, fetchWeather and saveAlerts, and saveAlerts hands off to ForecastAlertWorker
 * once a location's alerts are replaced. syncAll also refreshes the home-screen widgets and
 * schedules the next full sync whatever its outcome, which keeps the cycle going; a
 * single-location sync schedules nothing.
 */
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
import com.belmerix.launcher3.api.weather.model.OpenWeatherMapResponse;
import com.belmerix.weather.api.WeatherApis;
import com.belmerix.weather.api.model.Alert;
import com.belmerix.weather.api.model.OneCallForecast;
import com.belmerix.weather.lib.appwidget.ExtendedWeatherWidgetProvider;
import com.belmerix.weather.lib.appwidget.SimpleWeatherWidgetProvider;
import com.belmerix.weather.lib.model.ForecastAlert;
import com.belmerix.weather.lib.model.ForecastLocation;
import com.belmerix.launcher3.geolocation.LocationService;
import com.belmerix.launcher3.settings.Settings;

import app.core.ForecastAlertRepository;
import app.core.ForecastAlertStatusRepository;
import app.core.ForecastLocationRepository;
import app.core.WeatherPrefs;
import core.ToolbarNotificationHelper;
import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.belmerix.weather.api.model.CurrentWeather;
import com.belmerix.weather.api.model.param.Main;
import net.aksingh.owmjapis.core.OWM;

import io.reactivex.Observable;
import io.reactivex.Single;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import retrofit2.HttpException;
import retrofit2.Response;
import timber.log.Timber;

public class ForecastSyncWorker extends RxWorker {

    /**
     * The app's saved-location and alert stores and its weather client, as Hilt provides them.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    public interface SyncEntryPoint {
        ForecastLocationRepository forecastLocationRepository();

        ForecastAlertRepository forecastAlertRepository();

        ForecastAlertStatusRepository forecastAlertStatusRepository();

        WeatherApis weatherApis();
    }

    /**
     * Serialises the CurrentWeather object that saveCurrentWeather stores in Settings.
     */
    private final Gson gson = new Gson();
    private final Settings preferences;

    /**
     * These stay null when the Hilt lookup in the constructor fails, and createWork checks only
     * forecastStore before the sync methods use them.
     */
    private ForecastLocationRepository forecastStore;
    private ForecastAlertRepository alertStore;
    private WeatherApis weatherApis;

    public ForecastSyncWorker(
            @NonNull Context appContext,
            @NonNull WorkerParameters workerParams) {

        super(appContext, workerParams);

        this.preferences = Settings.getInstance(getApplicationContext());
        // The lookup is wrapped so a failure is logged instead of thrown from the constructor; the
        // run then ends with failure in createWork.
        try {
            SyncEntryPoint entryPoint = EntryPointAccessors.fromApplication(getApplicationContext(), SyncEntryPoint.class);

            this.forecastStore = entryPoint.forecastLocationRepository();
            this.alertStore = entryPoint.forecastAlertRepository();
            this.weatherApis = entryPoint.weatherApis();
        } catch (Exception e) {
            Timber.e("ForecastSyncWorker: error initializing work dependencies, %s", e.getMessage());
        }
    }

    /**
     * Starts an unconstrained sync of one location. The id goes into input data under
     * forecast_location_id, which createWork reads to choose syncSingle. REPLACE under the shared
     * unique name means a newer request supersedes one that is pending or running.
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
     * Syncs one location. For the location selected as current in WeatherPrefs, the device
     * position is obtained first and the weather is requested for those coordinates. The stored
     * entry's name, latitude and longitude are then overwritten before saving, so the entry
     * follows the device. Other locations are fetched at their stored coordinates, and only the
     * current-location branch also caches the current weather.
     */
    private Single<Result> syncSingle(long locationId, OWM.Unit units) {
        if (isCurrentLocation(locationId)) {
            // singleOrError below needs exactly one item. If the location observable completes
            // without a fix or emits more than once, the chain errors and ends in onErrorReturn.
            return LocationService.getInstance()
                    .getLocationResultObservable()
                    .flatMap(data ->
                            Observable.zip(
                                    Observable.just(data),
                                    fetchWeather(data.latitude, data.longitude, units),
                                    Pair::new))
                    .flatMap(value ->
                            Observable.zip(
                                    loadLocation(locationId)
                                            .flatMap(forecastLocation -> {
                                                // Take the name and coordinates
                                                // from the device's current location
                                                forecastLocation.setName(
                                                        ForecastLocation.createFromAddress(value.first.toAddress())
                                                                .getName());

                                                // The coordinates come from the same fix the weather
                                                // was fetched for, so the saved position and
                                                // forecast agree.
                                                forecastLocation.setLat(value.first.latitude);
                                                forecastLocation.setLon(value.first.longitude);

                                                return Observable.just(forecastLocation);
                                            }),
                                    Observable.just(value.second),
                                    Pair::new))
                    .flatMap(task -> {
                        // Storage failures become false, which maps to Result.failure, while
                        // failures earlier in the chain reach onErrorReturn and report success.
                        try {
                            final OneCallForecast weatherData = task.second;

                            final ForecastLocation forecastLocation = task.first;
                            forecastLocation.setForecast(weatherData);

                            forecastLocation.setUpdatedAt(System.currentTimeMillis());
                            forecastStore.saveLocation(forecastLocation);

                            saveAlerts(locationId, weatherData);
                            saveCurrentWeather(weatherData);

                            return Observable.just(true);
                        } catch (Exception e) {
                            Timber.e("syncSingle: error inserting forecast location, %s",
                                    e.getMessage());
                            return Observable.just(false);
                        }
                    })
                    .singleOrError()
                    .map(result -> (result) ? Result.success() : Result.failure())
                    .onErrorReturn(e -> {
                        // Fetch and lookup errors end here. These include a null result from
                        // getLocation, which fromCallable turns into an error. The error is
                        // logged, updateRange is called with the location id and the current time,
                        // and success is returned so WorkManager does not retry this request.
                        Timber.e("syncSingle: error syncing forecast location, %s",
                                e.getMessage());

                        forecastStore.updateRange(locationId, System.currentTimeMillis());
                        return Result.success();
                    });
        }

        // Locations other than the current one use their stored coordinates. The steps after the
        // fetch match the branch above, except that the current weather is not cached.
        return loadLocation(locationId)
                .flatMap(forecastLocation ->
                        Observable.zip(
                                Observable.just(forecastLocation),
                                fetchWeather(forecastLocation.getLat(), forecastLocation.getLon(), units),
                                Pair::new))
                .flatMap(task -> {
                    try {
                        final OneCallForecast weatherData = task.second;

                        final ForecastLocation forecastLocation = task.first;
                        forecastLocation.setForecast(weatherData);

                        forecastLocation.setUpdatedAt(System.currentTimeMillis());
                        forecastStore.saveLocation(forecastLocation);

                        saveAlerts(locationId, weatherData);

                        return Observable.just(true);
                    } catch (Exception e) {
                        Timber.e("syncSingle: error inserting forecast location, %s",
                                e.getMessage());
                        return Observable.just(false);
                    }
                })
                .singleOrError()
                .map(result -> (result) ? Result.success() : Result.failure())
                .onErrorReturn(e -> {
                    Timber.e("syncSingle: error syncing forecast location, %s",
                            e.getMessage());

                    forecastStore.updateRange(locationId, System.currentTimeMillis());
                    return Result.success();
                });
    }

    /**
     * Both widget providers are refreshed; a provider with no placed widgets gets no broadcast.
     */
    private void updateWidgets() {
        updateWidget(SimpleWeatherWidgetProvider.class);
        updateWidget(ExtendedWeatherWidgetProvider.class);
    }

    /**
     * Sends ACTION_APPWIDGET_UPDATE with the provider's widget ids directly to that provider
     * class, which routes it to the provider's onUpdate as a system update would.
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
     * Caches the current conditions only when a temperature can be derived. The forecast is
     * wrapped to obtain a CurrentWeather, and a missing object, main block or temperature leaves
     * every stored value untouched. Otherwise the JSON, the fetch time and the temperature as a
     * float are stored, and then ToolbarNotificationHelper.update runs.
     */
    private void saveCurrentWeather(OneCallForecast weatherData) {
        final CurrentWeather currentWeather = new OpenWeatherMapResponse(null, weatherData).getCurrentWeather();
        final Main main = (currentWeather != null) ? currentWeather.getMainData() : null;
        final Double temperature = (main != null) ? main.getTemp() : null;

        if (temperature != null) {
            final Settings settings = Settings.getInstance(getApplicationContext());

            settings.putString("weather.current_weather", gson.toJson(currentWeather));
            settings.putLong("weather.last_fetch_time", System.currentTimeMillis());

            WeatherPrefs.INSTANCE.setCurrentForecastTemperature(getApplicationContext(), temperature.floatValue());
            ToolbarNotificationHelper.INSTANCE.update(getApplicationContext());
        }
    }

    /**
     * Deferred read: the repository is queried only on subscription, and a null result becomes an
     * error in the Rx chain.
     */
    private Observable<ForecastLocation> loadLocation(long locationId) {
        return Observable.fromCallable(() -> forecastStore.getLocation(locationId));
    }

    private Observable<List<ForecastLocation>> loadAllLocations() {
        return Observable.fromCallable(forecastStore::getLocations);
    }

    /**
     * Blocks the subscribing thread with runBlocking until the suspend API call returns. A
     * response without a body, as Retrofit gives for an unsuccessful HTTP status, is turned into
     * HttpException so the chain fails.
     */
    private Observable<OneCallForecast> fetchWeather(double latitude, double longitude, OWM.Unit units) {
        return Observable.fromCallable(() -> {
            Response<OneCallForecast> response = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> weatherApis.getOneCallForecast(latitude, longitude, units, continuation));
            if (response.body() == null) {
                throw new HttpException(response);
            }
            return response.body();
        });
    }

    /**
     * Replaces a location's stored alerts only when the response has at least one. deleteAll,
     * insertAll and purgeExpired run in that order through nested callbacks, and
     * ForecastAlertWorker is scheduled only after the purge. When the response has no alerts, the
     * alerts already stored for the location stay as they are and no check is scheduled.
     */
    private void saveAlerts(long locationId, @Nullable OneCallForecast weatherResponse) {
        final List<Alert> alerts = (weatherResponse != null)
                ? weatherResponse.getAlertsList()
                : null;

        if (alerts != null && alerts.size() > 0) {
            // Each converted alert is tagged with locationId, the same id deleteAll clears.
            final List<ForecastAlert> forecastAlerts = new ArrayList<>(alerts.size());
            for (Alert alert : alerts) {
                forecastAlerts.add(ForecastAlert.from(locationId, alert));
            }

            alertStore.deleteAll(
                    locationId,
                    removed -> {
                        alertStore.insertAll(
                                forecastAlerts,
                                inserted -> {
                                    alertStore.purgeExpired(updated -> {
                                        ForecastAlertWorker.scheduleAlertCheck(getApplicationContext());
                                        return Unit.INSTANCE;
                                    });
                                    return Unit.INSTANCE;
                                });
                        return Unit.INSTANCE;
                    });
        }
    }

    /**
     * True when id equals the location selected as current in WeatherPrefs; the preference is read
     * again on every call.
     */
    private boolean isCurrentLocation(long id) {
        return WeatherPrefs.INSTANCE.getCurrentForecastLocation(getApplicationContext()) == id;
    }

    /**
     * Schedules the next sync of all forecast locations after the configured
     * update interval.
     *
     * @param context The context used to look up the preferences and the work manager.
     */
    public static WorkRequest scheduleSync(Context context) {
        // The delay comes from pref_weatherUpdateFreq, in hours, stored as a string with "2" as
        // the default: "2" gives 2 × 3,600,000 = 7,200,000 ms. A stored value that is not a whole
        // number makes parseLong throw NumberFormatException.
        final Settings settingsPrefs = Settings.getInstance(context);

        final String defaultVal = String.valueOf(2);
        long delayInHours = Long.parseLong(settingsPrefs.getString("pref_weatherUpdateFreq", defaultVal));
        long delayInMillis = TimeUnit.HOURS.toMillis(delayInHours);

        // The run also waits for a connected network and a battery that is not low, so it can
        // start later than the delay.
        final Constraints constraints = new Constraints.Builder()
                .setRequiresBatteryNotLow(true)
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        final OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ForecastSyncWorker.class)
                .setInitialDelay(delayInMillis, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .build();

        // REPLACE under one unique name keeps at most one pending full sync, and scheduling again
        // resets the delay.
        WorkManager.getInstance(context).cancelUniqueWork("sync_all_forecasts");
        WorkManager.getInstance(context).enqueueUniqueWork(
                "sync_all_forecasts",
                ExistingWorkPolicy.REPLACE,
                request);
        return request;
    }

    /**
     * Syncs every saved location in one stream. The current location is moved to the device's
     * position before its fetch, each pair is saved as in syncSingle, and the current weather is
     * cached only for the current location.
     */
    private Single<Result> syncAll(OWM.Unit units) {

        return loadAllLocations()
                .flatMapIterable(list -> list)
                .flatMap(location -> {
                    if (isCurrentLocation(location.getId())) {
                        return LocationService.getInstance()
                                .getLocationResultObservable()
                                .flatMap(lastKnownLocation -> {
                                    double latitude = lastKnownLocation.latitude;
                                    double longitude = lastKnownLocation.longitude;

                                    location.setName(
                                            ForecastLocation.createFromAddress(lastKnownLocation.toAddress())
                                                    .getName());

                                    location.setLat(latitude);
                                    location.setLon(longitude);

                                    return Observable.zip(
                                            Observable.just(location),
                                            fetchWeather(latitude, longitude, units),
                                            Pair::new);
                                });
                    }

                    return Observable.zip(
                            Observable.just(location),
                            fetchWeather(location.getLat(), location.getLon(), units),
                            Pair::new);
                })
                .flatMap(task -> {
                    try {
                        final OneCallForecast weatherData = task.second;

                        final ForecastLocation forecastLocation = task.first;
                        forecastLocation.setForecast(weatherData);

                        forecastLocation.setUpdatedAt(System.currentTimeMillis());
                        forecastStore.saveLocation(forecastLocation);

                        saveAlerts(forecastLocation.getId(), weatherData);

                        if (isCurrentLocation(forecastLocation.getId())) {
                            saveCurrentWeather(weatherData);
                        }

                        return Observable.just(true);
                    } catch (Exception e) {
                        Timber.e("syncAll: error inserting forecast location, %s",
                                e.getMessage());
                        return Observable.just(false);
                    }
                })
                .toList()
                .map(result -> {
                    // Success needs every location to be stored: results [true, false, true] give
                    // FALSE. An empty location list gives an empty result list and so TRUE.
                    for (int i = 0; i < result.size(); i++) {
                        if (! result.get(i).booleanValue()) return Boolean.FALSE;
                    }

                    return Boolean.TRUE;
                })
                .onErrorReturn(e -> {
                    // Errors become FALSE instead of a failed Single, so the widget refresh and
                    // the rescheduling below still run.
                    Timber.e("syncAll: error syncing forecast locations, %s",
                            e.getMessage());
                    return Boolean.FALSE;
                })
                .map(result -> {
                    // Refresh any weather widgets
                    updateWidgets();
                    // and schedule the next sync
                    scheduleSync(getApplicationContext());
                    // Result.failure does not retry, so the next attempt comes from the sync
                    // scheduled just above.
                    return (result) ? Result.success() : Result.failure();
                });
    }

    @NonNull
    @Override
    public Single<Result> createWork() {
        // A missing repository ends the run at once with failure, and on this path no next sync is
        // scheduled.
        if (forecastStore == null) {
            return Single.just(Result.failure());
        }

        // pref_weatherUnits defaults to "us", which selects imperial units; any other value
        // selects metric.
        final OWM.Unit units = preferences.getString("pref_weatherUnits", "us").equals("us")
                ? OWM.Unit.IMPERIAL
                : OWM.Unit.METRIC;

        // Only requests from syncForecast carry an id. A missing key reads as 0, and any id of 0
        // or below runs the full sync.
        final long locationId = getInputData().getLong("forecast_location_id", 0);
        if (locationId > 0) {
            return syncSingle(locationId, units);
        }

        return syncAll(units);
    }
}
