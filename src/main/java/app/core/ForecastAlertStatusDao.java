/*
 * Room queries for alert-status rows. deleteExpired removes rows expiring at or before the given
 * time and returns how many it removed. insert skips a conflicting row and returns -1 for it.
 */
package app.core;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.belmerix.weather.lib.model.ForecastAlertStatus;

/**
 * Which alerts were seen (forecast_alert_status); ForecastAlertStatusDao2 implements it.
 */
@Dao
public interface ForecastAlertStatusDao {
    @Query("DELETE FROM forecast_alert_status WHERE date_expires <= :expirationDate")
    int deleteExpired(long expirationDate);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(ForecastAlertStatus forecastAlertStatus);
}
