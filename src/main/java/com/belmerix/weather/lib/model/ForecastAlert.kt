/*
 * Stores one weather alert of a forecast location as a Room row, which from() builds out of an API
 * Alert. The row's id is a hash of the alert's fields, and its start and end times are changed
 * from seconds to milliseconds. ForecastAlertStatus.from reads the location id, the id and the end
 * time of these rows.
 */
package com.belmerix.weather.lib.model

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import com.belmerix.weather.api.model.Alert
import java.util.Objects
import java.util.concurrent.TimeUnit

/**
 * The composite key lets different locations hold alerts with equal ids, while a single location
 * holds each id only once. dateStart and dateEnd default to 0 until from() fills them.
 */
@Keep
@Entity(primaryKeys = [ForecastAlert.COLUMN_FORECAST_LOCATION_ID, ForecastAlert.COLUMN_ID], tableName = ForecastAlert.TABLE_NAME)
data class ForecastAlert(
        @ColumnInfo(name = ForecastAlert.COLUMN_FORECAST_LOCATION_ID)
        val forecastLocationId: Long,
        @ColumnInfo(name = ForecastAlert.COLUMN_ID)
        val id: Long = 0,
        @ColumnInfo(name = ForecastAlert.COLUMN_DATE_START)
        var dateStart: Long? = 0L,
        @ColumnInfo(name = ForecastAlert.COLUMN_DATE_END)
        var dateEnd: Long? = 0L,
        @ColumnInfo(name = ForecastAlert.COLUMN_EVENT)
        var event: String? = null,
        @ColumnInfo(name = ForecastAlert.COLUMN_DESCRIPTION)
        var description: String? = null,
        @ColumnInfo(name = ForecastAlert.COLUMN_SENDER_NAME)
        var senderName: String? = null,
        @ColumnInfo(name = ForecastAlert.COLUMN_TAGS)
        var tags: List<String>? = null) {

    companion object {
        const val TABLE_NAME = "forecast_alert"

        const val COLUMN_FORECAST_LOCATION_ID = "forecast_location_id"
        const val COLUMN_ID = "id"
        const val COLUMN_DATE_START = "date_start"
        const val COLUMN_DATE_END = "date_end"
        const val COLUMN_EVENT = "event"
        const val COLUMN_DESCRIPTION = "description"
        const val COLUMN_SENDER_NAME = "sender_name"
        const val COLUMN_TAGS = "tags"

        /**
         * Objects.hash returns an Int, so the id widened from it stays within the Int range and
         * can be negative.
         */
        @JvmStatic
        fun from(forecastLocationId: Long, alert: Alert): ForecastAlert {
            // The id comes from the alert's sender, event and start, so each alert of a location
            // has its own, and the same alert keeps it from one sync to the next.
            val forecastAlert = ForecastAlert(forecastLocationId, Objects.hash(alert.senderName, alert.event, alert.start).toLong())
            // @formatter:off
            forecastAlert.apply {
                // Both times are required: a null start or end throws NullPointerException here.
                // Seconds become milliseconds, so 1,000 becomes 1,000,000.
                dateStart       = TimeUnit.SECONDS.toMillis(alert.start!!)
                dateEnd         = TimeUnit.SECONDS.toMillis(alert.end!!)
                event           = alert.event
                description     = alert.description
                senderName      = alert.senderName
                tags            = alert.tags
            }
            // @formatter:on
            return forecastAlert
        }
    }
}
