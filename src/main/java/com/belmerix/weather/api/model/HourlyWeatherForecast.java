/*
 * Keeps an hourly forecast exactly as given to its constructor: the cod, message, cnt and city
 * values plus one WeatherData per entry. Only the WeatherData list is read back, through
 * getDataList.
 */
package com.belmerix.weather.api.model;

import androidx.annotation.Nullable;

import com.belmerix.weather.api.model.param.WeatherData;

import net.aksingh.owmjapis.model.param.City;

import java.util.List;

/**
 * An hourly forecast: one WeatherData per hour.
 */
public class HourlyWeatherForecast {
    private final String cod;
    private final Double message;
    private final Integer cnt;
    private final City city;
    private final List<WeatherData> list;

    public HourlyWeatherForecast(String cod, Double message, Integer cnt, City city, List<WeatherData> list) {
        this.cod = cod;
        this.message = message;
        this.cnt = cnt;
        this.city = city;
        this.list = list;
    }

    @Nullable
    public List<WeatherData> getDataList() {
        // Returns the same list reference the constructor got, so a caller's later changes to that
        // list show here too.
        return list;
    }
}
