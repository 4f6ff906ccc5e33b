/*
 * Supplies storm lists for a screen. The storms LiveData runs once on the IO dispatcher, returning
 * the hurricane list from a 30-minute cache or, failing that, fetching the prior season from the
 * API. Any thrown exception is kept inside a Result. The two derived lists split that result by
 * isActive.
 */
package com.belmerix.weather.lib.activity.storms

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import com.belmerix.weather.api.WeatherApis
import com.belmerix.weather.lib.data.WeatherCacheHelper
import java.util.Calendar
import java.util.concurrent.TimeUnit
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

@HiltViewModel
class WeatherStormsViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val weatherApis: WeatherApis,
) : ViewModel() {

    /**
     * Computed once per ViewModel as the current calendar year minus one.
     */
    private val seasonYear = Calendar.getInstance().get(Calendar.YEAR) - 1

    // Cached hurricane list (valid for 30 minutes), otherwise fetched from the API and cached
    val storms =
        liveData(Dispatchers.IO) {
            emit(
                runCatching {
                    WeatherCacheHelper.loadHurricaneList(
                        context,
                        TimeUnit.MINUTES.toMillis(30),
                    )
                        ?: run {
                            val response = weatherApis.getHurricaneInfo(false, seasonYear)
                            // Only a non-null hurricane list is saved, so an empty body leaves the
                            // cache unchanged and emits a successful null.
                            response.body()?.hurricanes?.also {
                                WeatherCacheHelper.saveHurricaneList(
                                    context,
                                    it,
                                )
                            }
                        }
                },
            )
        }

    /**
     * A failure and a null list both become an empty list, so errors look like no storms.
     */
    val activeStorms = storms.map { it.getOrNull()?.filter { it.isActive() } ?: emptyList() }
    val inactiveStorms = storms.map { it.getOrNull()?.filter { !it.isActive() } ?: emptyList() }
}
