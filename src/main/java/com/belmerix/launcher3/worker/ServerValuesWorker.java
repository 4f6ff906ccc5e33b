/*
 * Refreshes remote config flags in the background and hands them to ServerValues for storage.
 * enqueue registers a unique periodic request every four hours that needs only a network
 * connection. Each run first installs defaults from boolean resources, then blocks on
 * fetchAndActivate. Only when that call reports newly activated values are the fetch time and the
 * three flags read back and persisted, and that is also the only case that returns success.
 */
package com.belmerix.launcher3.worker;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.RxWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.home.weather.radar.R;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Single;
import timber.log.Timber;

@Keep
public class ServerValuesWorker extends RxWorker {

    private static final String TAG_SERVER_VALUES = "ServerValues";

    public ServerValuesWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    /**
     * Any exception while building or enqueuing the request is logged and reported to Crashlytics
     * instead of reaching the caller.
     */
    public static void enqueue(Context context) {
        try {
            // Only network connectivity is required. The other constraints are set to false
            // explicitly, and the idle flag is set only from API 23, where it is available.
            final Constraints.Builder constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresBatteryNotLow(false)
                    .setRequiresStorageNotLow(false)
                    .setRequiresCharging(false);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                constraints.setRequiresDeviceIdle(false);
            }

            final PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(
                    ServerValuesWorker.class,
                    4, TimeUnit.HOURS)
                    .setConstraints(constraints.build())
                    .build();

            // The unique name with REPLACE keeps a single periodic request, and each call restarts
            // its four-hour schedule.
            WorkManager.getInstance(context).cancelUniqueWork(TAG_SERVER_VALUES);
            WorkManager.getInstance(context)
                    .enqueueUniquePeriodicWork(
                            TAG_SERVER_VALUES,
                            ExistingPeriodicWorkPolicy.REPLACE,
                            workRequest);
        } catch (Exception e) {
            Timber.e("enqueue: error enqueuing server values work, %s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(
                    new IllegalStateException("error enqueuing server values work", e));
        }
    }

    /**
     * The defaults cover the three flag keys from ServerValues. Remote config returns them for any
     * key without a fetched value, for example before the first successful fetch.
     */
    private Map<String, Object> getDefaultValuesMap(Resources resources) {
        final Map<String, Object> defaultValues = new HashMap<>();

        defaultValues.put(ServerValues.NATIVE_ADS_ENABLED,
                resources.getBoolean(R.bool.config_native_ads_enabled));

        defaultValues.put(ServerValues.STAND_ALONE_ALLOWED,
                resources.getBoolean(R.bool.config_stand_alone_allowed));

        defaultValues.put(ServerValues.SHOW_SETTINGS_IN_DRAWER,
                resources.getBoolean(R.bool.config_show_settings_in_drawer));

        return defaultValues;
    }

    @NonNull
    @Override
    public Single<Result> createWork() {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        return Single
                .fromCallable(() -> {
                    // Tasks.await blocks until each task completes and must not run on the main
                    // thread; here the callable runs on RxWorker's background scheduler. Any
                    // exception, including a failed fetch, becomes FALSE.
                    try {
                        final Resources resources = getApplicationContext().getResources();
                        Tasks.await(remoteConfig.setDefaultsAsync(getDefaultValuesMap(resources)));
                        return Tasks.await(remoteConfig.fetchAndActivate());
                    } catch (Exception e) {
                        Timber.e("createWork: error. %s", e.getMessage());
                        return Boolean.FALSE;
                    }
                })
                .onErrorReturnItem(Boolean.FALSE)
                .map(activated -> {
                    // fetchAndActivate yields false when the fetched values were already active
                    // from an earlier call. In that case an unchanged config is not written again
                    // and the run ends with Result.failure.
                    if (activated) {
                        // The stored last-updated time is remote config's last fetch time, not the
                        // current clock.
                        final ServerValues serverValues = new ServerValues(
                                remoteConfig.getInfo().getFetchTimeMillis(),

                                remoteConfig.getBoolean(ServerValues.NATIVE_ADS_ENABLED),

                                remoteConfig.getBoolean(ServerValues.STAND_ALONE_ALLOWED),

                                remoteConfig.getBoolean(ServerValues.SHOW_SETTINGS_IN_DRAWER));

                        serverValues.persistValues(getApplicationContext());
                    }

                    // The trailing onErrorReturnItem turns an exception from reading or persisting
                    // the values into Result.failure.
                    return (activated) ? Result.success() : Result.failure();
                })
                .onErrorReturnItem(Result.failure());
    }
}
