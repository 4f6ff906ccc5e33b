package com.belmerix.weather.lib.data

import android.content.Context
import com.belmerix.weather.api.model.HurricaneResponse
import com.google.gson.Gson
import java.io.File

/**
 * Keeps the last fetched storm list in the app's cache directory.
 */
object WeatherCacheHelper {
    private const val HURRICANES_FILE = "hurricanes.json"

    private fun hurricaneFile(context: Context) = File(context.cacheDir, HURRICANES_FILE)

    /**
     * The cached storms, or null when there are none or they are older than maxAgeMillis.
     */
    fun loadHurricaneList(context: Context, maxAgeMillis: Long): List<HurricaneResponse.Hurricane>? {
        val file = hurricaneFile(context)
        if (!file.exists() || System.currentTimeMillis() - file.lastModified() > maxAgeMillis) return null
        return runCatching { Gson().fromJson(file.readText(), HurricaneResponse::class.java).hurricanes }.getOrNull()
    }

    fun saveHurricaneList(context: Context, hurricanes: List<HurricaneResponse.Hurricane>) {
        hurricaneFile(context).writeText(Gson().toJson(mapOf("hurricanes" to hurricanes)))
    }
}
