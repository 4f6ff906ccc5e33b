/*
 * Posts one of two weather reminder notifications when a job arrives with a morning or evening
 * action: a morning card about rain expected later today, or an evening text with tomorrow's
 * forecast. Each job resolves a location (the device's last known fix, or an IP-based geolocation
 * when there is no fix or no permission). It then fetches a one-call forecast for that location in
 * the unit from settings, builds the notification content and posts it on the "Weather reminders"
 * channel. Notification id 301 is the morning one and 302 the evening one, and posting either
 * cancels the other. Pending Rx chains are held in one CompositeDisposable that is disposed when
 * the service is destroyed.
 */
package com.belmerix.launcher3.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Pair;
import android.widget.RemoteViews;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;
import com.home.weather.radar.R;
import com.belmerix.launcher3.geolocation.LocationResult;
import com.belmerix.launcher3.geolocation.LocationService;
import com.belmerix.launcher3.api.weather.model.OpenWeatherMapResponse;
import com.belmerix.launcher3.settings.Settings;
import com.belmerix.launcher3.util.TextFormat;
import com.belmerix.launcher3.util.TimeUtils;
import com.belmerix.weather.api.WeatherApis;
import com.belmerix.weather.api.model.OneCallForecast;
import com.belmerix.weather.lib.activity.ForecastPushActivity;
import com.belmerix.weather.lib.receivers.EnticementActionReceiver;
import com.belmerix.utilities.reporting.AnalyticsLogger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.aksingh.owmjapis.core.OWM;
import com.belmerix.weather.api.model.CurrentWeather;
import com.belmerix.weather.api.model.DailyWeatherForecast;
import com.belmerix.weather.api.model.HourlyWeatherForecast;
import com.belmerix.weather.api.model.param.ForecastData;
import com.belmerix.weather.api.model.param.Main;
import com.belmerix.weather.api.model.param.Rain;
import net.aksingh.owmjapis.model.param.Temp;
import net.aksingh.owmjapis.model.param.Weather;
import com.belmerix.weather.api.model.param.WeatherData;


import common.AppLog;
import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Posts a morning notification about rain expected today and an evening notification
 * with tomorrow's forecast.
 */
public class EnticementNotification
        extends JobIntentService
{
    /**
     * Full weekday name such as "Friday", used for the evening title; the locale is fixed when the
     * service instance is created.
     */
    private final DateFormat dayFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
    /**
     * Hour with AM/PM marker such as "3 PM", used in the morning rain title.
     */
    private final DateFormat hourFormat = new SimpleDateFormat("h a", Locale.getDefault());
    /**
     * Collects every subscription started by a job so onDestroy can dispose any still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Builds the plain evening notification; tapping or swiping it sends a broadcast tagged
     * "evening" so the receiver can tell which reminder was acted on.
     */
    private Notification createEveningNotification(String noticeTitle, String noticeContent) {
        // The color is resolved through a themed wrapper so the CustomContent style applies to the
        // lookup.
        ContextThemeWrapper wrapper = new ContextThemeWrapper(this, R.style.CustomContent);

        // On API 26 and up the channel id must match the one ensureNotificationChannel creates, or
        // the system will not show the notification.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "Weather reminders")
                .setColor(ContextCompat.getColor(wrapper, R.color.md_blue_500))
                .setColorized(true)
                .setAutoCancel(true)
                .setContentTitle(noticeTitle)
                .setContentText(noticeContent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(noticeContent))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_stat_cloud)
                .setContentIntent(PendingIntent.getBroadcast(this, 101, createContentIntent("evening"), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT))
                .setDeleteIntent(PendingIntent.getBroadcast(this, 102, createDismissIntent("evening"), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT))
                ;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setCategory(NotificationCompat.CATEGORY_REMINDER);
        }
        return builder.build();
    }

    /**
     * Builds the morning card from a custom RemoteViews layout that replaces the standard
     * template, filled with the chosen title, text, icon and background.
     */
    private Notification createMorningNotification(NotificationContent content) {
        // The layout is inflated in the notification process, so only resource ids and text are
        // passed, not bitmaps or views.
        RemoteViews view = new RemoteViews(getPackageName(), R.layout.notification_morning);
        view.setImageViewResource(R.id.background_image, content.backgroundRes);
        view.setImageViewResource(R.id.image, content.iconRes);
        view.setTextViewText(R.id.title, content.title);
        view.setTextViewText(R.id.text, content.text);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "Weather reminders")
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setContent(view)
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setSmallIcon(R.drawable.ic_stat_cloud)
                .setContentIntent(PendingIntent.getBroadcast(this, 101, createContentIntent("morning"), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT))
                .setDeleteIntent(PendingIntent.getBroadcast(this, 102, createDismissIntent("morning"), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT))
                // on a locked screen the morning enticement shows as the current-weather card
                .setFullScreenIntent(PendingIntent.getActivity(this, 103, new Intent(this, ForecastPushActivity.class),
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT), false)
                ;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setCategory(NotificationCompat.CATEGORY_REMINDER);
        }

        return builder.build();
    }

    /**
     * Picks the morning message from a precipitation volume in the forecast's 3-hour rain field:
     * 1.0 or more is rain, anything above zero a chance of rain, and zero or less the generic
     * prompt. For example 1.5 at "3 PM" gives "Rain is expected around 3 PM" with the rain icon,
     * while 0.4 gives "Chance of rain today around 3 PM" with the shower icon.
     */
    private NotificationContent forecastContent(double precipitation, @NonNull String time) {
        if (precipitation >= 1.0)
        {
            return new NotificationContent("Rain is expected around " + time,
                    "Check the forecast to prepare", R.drawable.ic_hd_rain, R.drawable.bg_heavy_rain_noti);
        }
        else if (precipitation > 0.0)
        {
            return new NotificationContent("Chance of rain today around " + time,
                    "Check the forecast to prepare", R.drawable.ic_hd_shower, R.drawable.bg_light_rain_noti);
        }
        else
        {
            return new NotificationContent("Be prepared", "Tap for today's forecast",
                    R.drawable.ic_hd_clear_day, R.drawable.bg_morning_noti);
        }
    }

    /**
     * Creates the silent reminder channel on API 26 and up; calling it before every post is
     * harmless because creating an existing channel id leaves the user's settings for it
     * unchanged.
     */
    @TargetApi(26)
    private void ensureNotificationChannel(final NotificationManagerCompat nm) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && nm != null) {
            NotificationChannel channel = new NotificationChannel("Weather reminders",
                    "Weather reminders", NotificationManagerCompat.IMPORTANCE_DEFAULT);
            // A null sound makes the channel post without any sound.
            channel.setSound(null, null);
            nm.createNotificationChannel(channel);
        }
    }

    /**
     * Entry point for scheduling a reminder: the intent's action selects morning or evening in
     * onHandleWork. JobIntentService requires every enqueue for this class to use the same job id,
     * here 1337.
     */
    public static void enqueue(Context context, Intent intent) {
        enqueueWork(context, EnticementNotification.class, 1337, intent);
    }

    @NonNull
    private Intent createContentIntent(String which)
    {
        // The receiver reads the action and the "which" extra to tell a tap on the morning card
        // from a tap on the evening text.
        return new Intent(this, EnticementActionReceiver.class)
        .setAction("com.belmerix.launcher3.action.NOTIF_CLICKED")
        .putExtra("which", which);
    }

    /**
     * Each of the fetch helpers below starts its own forecast request and keeps one section of the
     * response.
     */
    private Single<CurrentWeather> fetchCurrentWeather(Location location, OWM.Unit tempUnit) {
        return fetchForecast(location, tempUnit).map(OpenWeatherMapResponse::getCurrentWeather);
    }

    private Single<DailyWeatherForecast> fetchDailyForecast(Location location, OWM.Unit tempUnit) {
        return fetchForecast(location, tempUnit).map(OpenWeatherMapResponse::getDailyWeatherForecast);
    }

    /**
     * The weather server's one-call forecast of the location, in the older per-endpoint shape.
     */
    private Single<OpenWeatherMapResponse> fetchForecast(Location location, OWM.Unit tempUnit) {
        // The service is not injected, so the singleton WeatherApis is pulled from the
        // application's Hilt component on each call.
        WeatherApis apis = EntryPointAccessors.fromApplication(getApplicationContext(), WeatherEntryPoint.class).weatherApis();
        // Nothing is requested until subscription; the suspend API call then blocks the
        // subscribing thread through runBlocking.
        return Single.fromCallable(() -> {
            Response<OneCallForecast> response = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> apis.getOneCallForecast(location.getLatitude(), location.getLongitude(), tempUnit, continuation));
            // A missing body, as with an error response, becomes an HttpException and so reaches
            // the subscriber's error callback instead of a notification.
            if (response.body() == null) {
                throw new HttpException(response);
            }
            // The place name comes only from the "name" extra set by getIpLocation; a
            // fused-provider location normally has no such extra, giving null.
            return new OpenWeatherMapResponse(null, response.body(),
                    location.getExtras() != null ? location.getExtras().getString("name") : null);
        });
    }

    @NonNull
    private Intent createDismissIntent(String which)
    {
        // Dismissing the notification sends this broadcast through the delete intent, with the
        // same "which" tag as the click intent.
        return new Intent(this, EnticementActionReceiver.class)
        .setAction("com.belmerix.launcher3.action.NOTIF_DISMISSED")
        .putExtra("which", which);
    }

    private Single<HourlyWeatherForecast> fetchHourlyForecast(Location location, OWM.Unit tempUnit) {
        return fetchForecast(location, tempUnit).map(OpenWeatherMapResponse::getHourlyWeatherForecast);
    }

    /**
     * Turns the geolocation result into an android Location whose extras carry the place name for
     * fetchForecast to read.
     */
    private Single<Location> getIpLocation() {
        return LocationService.getInstance().getGeolocation()
                .flatMap((LocationResult result) -> {
                    Location location = new Location("geo");
                    location.setLatitude(result.latitude);
                    location.setLongitude(result.longitude);
                    // the place's name, which the evening title shows
                    Bundle extras = new Bundle();
                    extras.putString("name", result.name);
                    location.setExtras(extras);
                    return Single.just(location);
                });
    }

    /**
     * Resolves the location used for every forecast request: the fused provider's last known fix
     * when fine location is granted, otherwise the IP lookup.
     */
    private Single<Location> getCurrentLocation() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            // without the location permission fall back to the IP based geolocation
            return getIpLocation();
        }
        else
        {
            // Tasks.await blocks the calling thread and throws if called on the main thread, so
            // this callable has to run off it.
            // With no cached last location, the IP based geolocation is used instead.
            return Maybe.fromCallable(() -> Tasks.await(
                    LocationServices.getFusedLocationProviderClient(EnticementNotification.this).getLastLocation()))
                    .switchIfEmpty(Maybe.defer(() -> getIpLocation().toMaybe()))
                    .toSingle();
        }
    }

    /**
     * Scans the hourly forecast in order and uses the first entry that is later today and carries
     * a 3-hour rain volume; its time is formatted with hourFormat for the title.
     */
    private NotificationContent pickRainContent(List<WeatherData> hourlyForecast) {
        // Vary the message based on how much precipitation is expected.
        double expected = 0.0;

        for (WeatherData data : hourlyForecast)
        {
            Date forecastTime = data.getDateTime();
            // Entries already past or on another day are skipped, so late in the evening nothing
            // may match.
            if (forecastTime != null && DateUtils.isToday(forecastTime.getTime()) && forecastTime.after(new Date()))
            {
                Rain rainData = data.getRainData();
                if (rainData != null && rainData.getPrecipVol3h() != null)
                {
                    return forecastContent(rainData.getPrecipVol3h(), hourFormat.format(forecastTime));
                }
            }
        }

        // With no matching entry, expected stays 0.0, giving the "Be prepared" content; the
        // current time is formatted but that branch does not use it.
        return forecastContent(expected, hourFormat.format(new Date()));
    }

    @NonNull
    private String getTomorrowName()
    {
        // Adding one day through Calendar rolls over month and year ends, for example from Dec 31
        // to Jan 1.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        return dayFormat.format(calendar.getTime());
    }

    /**
     * The units of the "pref_weatherUnits" setting: "us" (the default) is imperial, any other metric.
     */
    private OWM.Unit getTemperatureUnit() {
        // Settings are read on each job, so a unit change applies to the next notification.
        return "us".equals(Settings.getInstance(this).getString("pref_weatherUnits", "us")) ? OWM.Unit.IMPERIAL : OWM.Unit.METRIC;
    }

    /**
     * Logs a posted notification, adding the "which" key only when it is non-empty; when no logger
     * instance is returned, nothing is logged.
     */
    private void logNotificationPosted(@Nullable String which) {
        AnalyticsLogger logger = AnalyticsLogger.getInstance(this);
        if (logger != null) {
            if (!TextUtils.isEmpty(which))
            {
                logger.logEvent("weather_notification_posted", Collections.singletonMap("key", which));
            }
            else
            {
                logger.logEvent("weather_notification_posted");
            }
        }
    }

    /**
     * Fetches current weather and the daily forecast in parallel with Single.zip, two separate
     * requests for the same location, then builds the evening title and text from the pair.
     */
    private void postEveningNotification() {
        OWM.Unit unit = getTemperatureUnit();
        disposables.add(getCurrentLocation()
                .flatMap(location -> Single.zip(
                        fetchCurrentWeather(location, unit),
                        fetchDailyForecast(location, unit),
                        (current, forecast) -> new Pair<>(current, forecast)))
                .subscribe(pair -> {
                    String city = null;
                    // MAX_VALUE and MIN_VALUE act as "not found" markers; any that survive parsing
                    // send the text to the generic fallback.
                    int currentMaxTemp = Integer.MAX_VALUE;
                    int currentMinTemp = Integer.MIN_VALUE;
                    int maxTemp = Integer.MAX_VALUE;
                    int minTemp = Integer.MIN_VALUE;
                    Weather conditions = null;

                    try {
                        CurrentWeather currentWeather = pair.first;
                        if (currentWeather != null)
                        {
                            city = currentWeather.getCityName();
                        }

                        Main currentData = currentWeather != null ? currentWeather.getMainData() : null;
                        Double currentMax = currentData != null ? currentData.getTempMax() : null;
                        Double currentMin = currentData != null ? currentData.getTempMin() : null;

                        // intValue truncates toward zero, so 72.6 becomes 72 and -3.7 becomes -3.
                        // Today's values are only used to decide which text to show, never
                        // displayed.
                        currentMaxTemp = currentMax != null ? currentMax.intValue() : Integer.MAX_VALUE;
                        currentMinTemp = currentMin != null ? currentMin.intValue() : Integer.MIN_VALUE;

                        List<ForecastData> forecasts = pair.second != null ? pair.second.getDataList() : null;
                        if (forecasts != null)
                        {
                            // Only the first forecast entry dated tomorrow is used, then the loop
                            // breaks; if none matches, maxTemp and minTemp keep their markers.
                            for (ForecastData forecastData : forecasts)
                            {
                                Date forecastTime = forecastData.getDateTime();
                                if (forecastTime != null && TimeUtils.isTomorrow(forecastTime.getTime()))
                                {
                                    Temp temp = forecastData.getTempData();
                                    Double tempMax = temp != null ? temp.getTempMax() : null;
                                    Double tempMin = temp != null ? temp.getTempMin() : null;

                                    maxTemp = tempMax != null ? tempMax.intValue() : Integer.MAX_VALUE;
                                    minTemp = tempMin != null ? tempMin.intValue() : Integer.MIN_VALUE;

                                    List<Weather> conditionsList = forecastData.getWeatherList();
                                    if (conditionsList != null && conditionsList.size() > 0)
                                    {
                                        // Only the first weather condition of that day is kept for
                                        // the description.
                                        conditions = conditionsList.get(0);
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        AppLog.log("postEveningNotification: error parsing forecast location, %s", e.getMessage());
                    }

                    String title, text;
                    // The detailed text needs all four temperatures. For example tomorrow Friday
                    // in Oslo with 72.6/55.2 and "light rain" gives the title "Friday's forecast •
                    // Oslo" and the text "72° / 55° • Light rain • See the full forecast".
                    if (currentMaxTemp != Integer.MAX_VALUE && maxTemp != Integer.MAX_VALUE
                            && currentMinTemp != Integer.MIN_VALUE && minTemp != Integer.MIN_VALUE)
                    {
                        // When the city is empty the shorter pattern is used and String.format
                        // ignores the unused city argument; the same applies to the null info
                        // argument below.
                        title =  String.format(!TextUtils.isEmpty(city) ? "%s's forecast \u2022 %s" : "%s's forecast",
                                getTomorrowName(), city);
                        String info = conditions != null ? conditions.getDescription() : null;
                        text = String.format(!TextUtils.isEmpty(info) ? "%s\u00b0 / %s\u00b0 \u2022 %s \u2022 See the full forecast" : "%s\u00b0 / %s\u00b0 \u2022 See the full forecast",
                                maxTemp, minTemp, !TextUtils.isEmpty(info) ? TextFormat.capitalize(info) : null);
                    }
                    else
                    {
                        // The fallback still names tomorrow's main condition, such as "Tomorrow's
                        // forecast: Rain", when one was found.
                        title = "Tomorrow's forecast" + ((conditions != null) ? (": " + conditions.getMainInfo()) : "");
                        text = "Be prepared, check the full forecast";
                    }

                    // Channel setup happens right before posting so the first notification on API
                    // 26 and up has a channel to post to.
                    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(EnticementNotification.this);
                    ensureNotificationChannel(notificationManager);

                    // 301 is the morning notification, 302 the evening one
                    notificationManager.cancel(301);
                    notificationManager.notify(302, createEveningNotification(title, text));
                    logNotificationPosted("evening");
                }, e -> AppLog.log("postMorningNotification: error getting current conditions, %s", e.getMessage())));
    }

    /**
     * Fetches the hourly forecast and posts the morning card only when it has at least one entry;
     * an empty or missing list posts and logs nothing.
     */
    private void postMorningNotification() {
        OWM.Unit unit = getTemperatureUnit();
        disposables.add(getCurrentLocation()
                .flatMap(location -> fetchHourlyForecast(location, unit))
                .subscribe(result -> {
                    List<WeatherData> hourlyForecast = result != null ? result.getDataList() : null;
                    if (hourlyForecast != null && hourlyForecast.size() > 0)
                    {
                        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(EnticementNotification.this);
                        ensureNotificationChannel(notificationManager);

                        // Removing the evening notification first leaves at most one reminder
                        // visible.
                        notificationManager.cancel(302);
                        notificationManager.notify(301, createMorningNotification(pickRainContent(hourlyForecast)));
                        logNotificationPosted("morning");
                    }
                }, e -> AppLog.log("postMorningNotification: error getting current conditions, %s", e.getMessage())));
    }

    @Override
    public void onDestroy() {
        // Disposing stops any forecast chain still running, so no notification is posted after the
        // service has gone.
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * JobIntentService calls this on a background thread for each enqueued intent; actions other
     * than the two reminder actions are ignored.
     */
    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        String action = intent.getAction();
        String message = "onHandleIntent: action = [" + action + "]";
        if ("com.belmerix.launcher3.action.NOTIFY_MORNING".equals(action)) {
            postMorningNotification();
        } else if ("com.belmerix.launcher3.action.NOTIFY_EVENING".equals(action)) {
            postEveningNotification();
        }
    }

    /**
     * The app's weather client, as Hilt provides it.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    public interface WeatherEntryPoint {
        /**
         * Lets code outside Hilt injection, here fetchForecast, look up the singleton WeatherApis
         * through EntryPointAccessors.
         */
        WeatherApis weatherApis();
    }

    /**
     * Plain holder for what the morning card shows: title and text for its text views, and
     * drawable ids for its icon and background image.
     */
    private static class NotificationContent
    {
        @Nullable
        private String title;

        @Nullable
        private String text;

        @DrawableRes
        private int iconRes;

        @DrawableRes
        private int backgroundRes;

        NotificationContent(@Nullable String title, @Nullable String text, @DrawableRes int iconRes, @DrawableRes int backgroundRes) {
            this.title = title;
            this.text = text;
            this.iconRes = iconRes;
            this.backgroundRes = backgroundRes;
        }
    }
}
