/*
 * Provides the app-wide database graph to Hilt: one Room database per application, its three DAOs,
 * and a repository for each DAO built with AppExecutors. Only the database is @Singleton. The DAO
 * providers are unscoped but still return the database's cached DAO objects, while each repository
 * injection gets a new repository.
 */
package com.belmerix.weather.lib.data

import android.content.Context
import androidx.room.Room
import app.core.AlertRepository
import app.core.AppExecutors
import app.core.ForecastAlertRepository
import app.core.ForecastAlertStatusRepository
import app.core.ForecastLocationRepository
import app.core.ForecastAlertStatusDao
import app.core.ForecastLocationDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    /**
     * The application context keeps the database from holding an activity. Room's builder finds
     * ForecastLocationDatabase_Impl as the implementation.
     */
    @Provides
    @Singleton
    fun provideForecastLocationDatabase(@ApplicationContext context: Context): ForecastLocationDatabase =
        Room.databaseBuilder(context, ForecastLocationDatabase::class.java, ForecastLocationDatabase.DATABASE_NAME).build()

    /**
     * Even without a scope, every injection gets the same DAO, because the database creates each
     * DAO once and then reuses it.
     */
    @Provides
    fun provideForecastLocationDao(database: ForecastLocationDatabase): ForecastLocationDao = database.forecastLocationDao()

    /**
     * The alert DAO is exposed under the AlertRepository type. provideForecastAlertRepository then
     * receives it as its dao.
     */
    @Provides
    fun provideAlertRepository(database: ForecastLocationDatabase): AlertRepository = database.forecastAlertDao()

    @Provides
    fun provideForecastAlertStatusDao(database: ForecastLocationDatabase): ForecastAlertStatusDao =
        database.forecastAlertStatusDao()

    /**
     * Unscoped: each injection point gets its own repository instance around the shared DAO.
     */
    @Provides
    fun provideForecastLocationRepository(executors: AppExecutors, dao: ForecastLocationDao) =
        ForecastLocationRepository(executors, dao)

    @Provides
    fun provideForecastAlertRepository(executors: AppExecutors, dao: AlertRepository) = ForecastAlertRepository(executors, dao)

    @Provides
    fun provideForecastAlertStatusRepository(executors: AppExecutors, dao: ForecastAlertStatusDao) =
        ForecastAlertStatusRepository(executors, dao)
}
