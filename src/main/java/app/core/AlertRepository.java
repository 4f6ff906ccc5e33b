package app.core;

import androidx.lifecycle.LiveData;

import com.belmerix.weather.lib.model.ForecastAlert;

import kotlin.coroutines.Continuation;

public interface AlertRepository {

    LiveData observeAlerts(long locationId);

    /**
     * Takes a Kotlin Continuation, so callers written in Kotlin use it as a suspending call.
     */
    Object fetchAlerts(long locationId, Continuation continuation);

    int getActiveAlertCount(long locationId);

    int getAlertCount(long locationId);

    long[] getAlertIds(ForecastAlert[] forecastAlerts);
}
