/*
 * Holds a daily forecast built through its constructor. Only the per-day ForecastData list is
 * exposed, and it is null if the forecast was constructed with null.
 */
package com.belmerix.weather.api.model;

import androidx.annotation.Nullable;

import com.belmerix.weather.api.model.param.ForecastData;

import net.aksingh.owmjapis.model.param.City;

import java.util.List;

/**
 * A daily forecast: one ForecastData per day.
 */
public class DailyWeatherForecast {
    private final String cod;
    private final Double message;
    private final City city;
    private final Integer cnt;
    private final List<ForecastData> list;

    /**
     * Stores the arguments as given, with no copying or checks.
     */
    public DailyWeatherForecast(String cod, Double message, City city, Integer cnt, List<ForecastData> list) {
        this.cod = cod;
        this.message = message;
        this.city = city;
        this.cnt = cnt;
        this.list = list;
    }

    @Nullable
    public List<ForecastData> getDataList() {
        return list;
    }
}
