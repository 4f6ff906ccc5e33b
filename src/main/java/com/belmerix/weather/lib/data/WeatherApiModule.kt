/*
 * Provides one Retrofit-backed WeatherApis for the whole app, with Gson parsing the response
 * bodies.
 */
package com.belmerix.weather.lib.data

import android.content.Context
import com.belmerix.weather.api.WeatherApis
import com.home.weather.radar.R
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Singleton

/**
 * Retrofit's baseUrl rejects an address whose path does not end in a slash, so api_base_url must
 * end with "/" whenever it has a path.
 */
@Module
@InstallIn(SingletonComponent::class)
object WeatherApiModule {
    /**
     * The weather server's client; its address is the string resource api_base_url.
     */
    @Provides
    @Singleton
    fun provideWeatherApis(@ApplicationContext context: Context): WeatherApis =
        Retrofit.Builder()
            .baseUrl(context.getString(R.string.api_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(WeatherApis::class.java)
}
