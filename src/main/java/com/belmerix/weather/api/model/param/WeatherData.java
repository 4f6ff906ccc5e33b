/*
 * Holds one entry of an hourly forecast, built whole by the constructor and read through nullable
 * getters. It mixes the owmjapis types Cloud, Wind, System, Temp and Weather with this package's
 * Main and Rain. getMainData gives the temperature readings and getRainData the precipitation
 * volumes. The one derived value is the Date that getDateTime builds from the stored seconds.
 */
package com.belmerix.weather.api.model.param;

import androidx.annotation.Nullable;

import net.aksingh.owmjapis.model.param.Cloud;
import net.aksingh.owmjapis.model.param.System;
import net.aksingh.owmjapis.model.param.Temp;
import net.aksingh.owmjapis.model.param.Weather;
import net.aksingh.owmjapis.model.param.Wind;

import java.util.Date;
import java.util.List;

/**
 * One hour of an hourly forecast; dt is in seconds.
 */
public class WeatherData {
    private final Integer dt;
    private final Main main;
    private final Temp temp;
    private final Double pressure;
    private final Double humidity;
    private final List<Weather> weather;
    private final Cloud cloud;
    private final Rain rain;
    private final Wind wind;
    private final System sys;
    private final String dtTxt;

    public WeatherData(Integer dt, Main main, Temp temp, Double pressure, Double humidity, List<Weather> weather,
                       Cloud cloud, Rain rain, Wind wind, System sys, String dtTxt) {
        this.dt = dt;
        this.main = main;
        this.temp = temp;
        this.pressure = pressure;
        this.humidity = humidity;
        this.weather = weather;
        this.cloud = cloud;
        this.rain = rain;
        this.wind = wind;
        this.sys = sys;
        this.dtTxt = dtTxt;
    }

    @Nullable
    public Date getDateTime() {
        // Uses long arithmetic to avoid int overflow. A dt of 3000000 times an int 1000 would pass
        // Integer.MAX_VALUE, while 3000000 * 1000L gives 3000000000 ms. A null dt gives null.
        return dt == null ? null : new Date(dt * 1000L);
    }

    @Nullable
    public Main getMainData() {
        return main;
    }

    @Nullable
    public Double getHumidity() {
        return humidity;
    }

    @Nullable
    public List<Weather> getWeatherList() {
        return weather;
    }

    @Nullable
    public Cloud getCloudData() {
        return cloud;
    }

    @Nullable
    public Rain getRainData() {
        return rain;
    }

    @Nullable
    public Wind getWindData() {
        return wind;
    }
}
