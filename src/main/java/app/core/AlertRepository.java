/*
 * Interface for alerts tied to a location id: a LiveData stream of ForecastAlert lists, a Kotlin
 * suspending fetch taking a Continuation, active and total alert counts, and ids for given alerts.
 */
package app.core;

import androidx.lifecycle.LiveData;

import com.belmerix.weather.lib.model.ForecastAlert;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface AlertRepository {

    LiveData<List<ForecastAlert>> observeAlerts(long locationId);

    Object fetchAlerts(long locationId, Continuation<? super ForecastAlert> continuation);

    int getActiveAlertCount(long locationId);

    int getAlertCount(long locationId);

    long[] getAlertIds(ForecastAlert... forecastAlerts);
}
