package com.belmerix.weather.lib.data

import androidx.room.RoomDatabase
import app.core.AlertRepository
import app.core.ForecastAlertStatusDao
import app.core.ForecastLocationDao

/**
 * Saved locations, their alerts and which alerts were seen. Room's builder finds
 * ForecastLocationDatabase_Impl, written in Room's generated form: it returns the checked-in DAO
 * implementations, so this class carries no @Database that would make Room generate them again.
 */
abstract class ForecastLocationDatabase : RoomDatabase() {
    abstract fun forecastLocationDao(): ForecastLocationDao
    abstract fun forecastAlertDao(): AlertRepository
    abstract fun forecastAlertStatusDao(): ForecastAlertStatusDao

    companion object {
        const val DATABASE_NAME = "forecast_locations.db"
        const val VERSION = 1
    }
}
