/*
 * Records, for each location and alert, when the alert expires. Its composite Room key is
 * ForecastAlert's location id and id, so each alert has at most one status row. from() copies
 * those keys and uses the alert's end time as the expiry.
 */
package com.belmerix.weather.lib.model

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity

@Keep
@Entity(primaryKeys = [ForecastAlertStatus.COLUMN_FORECAST_LOCATION_ID, ForecastAlertStatus.COLUMN_ALERT_ID], tableName = ForecastAlertStatus.TABLE_NAME)
data class ForecastAlertStatus(
        @ColumnInfo(name = ForecastAlertStatus.COLUMN_FORECAST_LOCATION_ID)
        val forecastLocationId: Long,
        @ColumnInfo(name = ForecastAlertStatus.COLUMN_ALERT_ID)
        val alertId: Long,
        @ColumnInfo(name = ForecastAlertStatus.COLUMN_DATE_EXPIRES)
        var dateExpires: Long = 0) {

    companion object {
        const val TABLE_NAME = "forecast_alert_status"

        const val COLUMN_FORECAST_LOCATION_ID = "forecast_location_id"
        const val COLUMN_ALERT_ID = "alert_id"
        const val COLUMN_DATE_EXPIRES = "date_expires"

        @JvmStatic
        fun from(alert: ForecastAlert): ForecastAlertStatus {
            val forecastAlertStatus = ForecastAlertStatus(alert.forecastLocationId, alert.id)
            // Throws NullPointerException when the alert has no end time. A row built by
            // ForecastAlert.from already holds this value in milliseconds.
            forecastAlertStatus.dateExpires = alert.dateEnd!!
            return forecastAlertStatus
        }
    }
}
