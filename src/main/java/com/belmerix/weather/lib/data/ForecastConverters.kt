/*
 * Room type converters that store string lists, OneCallForecast and AirPollutionData as JSON text
 * columns and read them back.
 */
package com.belmerix.weather.lib.data

import androidx.room.TypeConverter
import com.belmerix.weather.api.model.AirPollutionData
import com.belmerix.weather.api.model.OneCallForecast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores lists, forecasts and air pollution as JSON text; null stays null both ways.
 */
class ForecastConverters {
    /**
     * One Gson instance is shared by every conversion this converter object performs.
     */
    private val gson = Gson()

    @TypeConverter
    fun fromGeocodeList(value: List<String>?): String? = value?.let { gson.toJson(it) }

    /**
     * The anonymous TypeToken keeps the generic element type, which erasure would otherwise lose,
     * so Gson builds an ArrayList of String. For example, ["Paris","France"] becomes a two-element
     * list.
     */
    @TypeConverter
    fun toGeocodeList(value: String?): ArrayList<String>? =
        value?.let { gson.fromJson(it, object : TypeToken<ArrayList<String>>() {}.type) }

    @TypeConverter
    fun fromTagList(value: List<String>?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun toTagList(value: String?): List<String>? =
        value?.let { gson.fromJson(it, object : TypeToken<List<String>>() {}.type) }

    @TypeConverter
    fun fromForecast(value: OneCallForecast?): String? = value?.let { gson.toJson(it) }

    /**
     * Text that is not valid JSON for the type makes fromJson throw, and nothing here catches
     * that.
     */
    @TypeConverter
    fun toForecast(value: String?): OneCallForecast? = value?.let { gson.fromJson(it, OneCallForecast::class.java) }

    @TypeConverter
    fun fromAirPollution(value: AirPollutionData?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun toAirPollution(value: String?): AirPollutionData? = value?.let { gson.fromJson(it, AirPollutionData::class.java) }
}
