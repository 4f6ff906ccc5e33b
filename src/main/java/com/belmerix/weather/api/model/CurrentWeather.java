/*
 * Immutable current-weather snapshot, built through its constructor rather than by field
 * annotations. It uses this app's Main and Rain types and the owmjapis types for the other parts.
 * Every getter may return null, because the constructor accepts any value.
 */
package com.belmerix.weather.api.model;

import androidx.annotation.Nullable;

import com.belmerix.weather.api.model.param.Main;
import com.belmerix.weather.api.model.param.Rain;

import net.aksingh.owmjapis.model.param.Cloud;
import net.aksingh.owmjapis.model.param.Coord;
import net.aksingh.owmjapis.model.param.Snow;
import net.aksingh.owmjapis.model.param.System;
import net.aksingh.owmjapis.model.param.Weather;
import net.aksingh.owmjapis.model.param.Wind;

import java.util.Date;
import java.util.List;

/**
 * The current weather of a place; dt is in seconds, the timezone offset in seconds from UTC.
 */
public class CurrentWeather {
    private final Integer dt;
    private final Rain rain;
    private final Snow snow;
    private final Coord coord;
    private final List<Weather> weather;
    private final String base;
    private final Integer cod;
    private final Main main;
    private final Cloud clouds;
    private final Integer id;
    private final Integer timezone;
    /**
     * Within this file, System is the owmjapis type, which shadows java.lang.System. Its static
     * methods therefore need the full name here.
     */
    private final System sys;
    private final String name;
    private final Integer visibility;
    private final Wind wind;

    /**
     * Stores each parameter as given, with no null checks.
     */
    public CurrentWeather(Integer dt, Rain rain, Snow snow, Coord coord, List<Weather> weather, String base, Integer cod,
                          Main main, Cloud clouds, Integer id, Integer timezone, System sys, String name,
                          Integer visibility, Wind wind) {
        this.dt = dt;
        this.rain = rain;
        this.snow = snow;
        this.coord = coord;
        this.weather = weather;
        this.base = base;
        this.cod = cod;
        this.main = main;
        this.clouds = clouds;
        this.id = id;
        this.timezone = timezone;
        this.sys = sys;
        this.name = name;
        this.visibility = visibility;
        this.wind = wind;
    }

    @Nullable
    public Date getDateTime() {
        // dt is unboxed and multiplied by the long 1000L, so the product is a long. A dt of
        // 2,000,000,000 gives 2,000,000,000,000 ms, which would overflow an int. A null dt gives
        // null.
        return dt == null ? null : new Date(dt * 1000L);
    }

    @Nullable
    public Rain getRainData() {
        return rain;
    }

    @Nullable
    public List<Weather> getWeatherList() {
        return weather;
    }

    @Nullable
    public Main getMainData() {
        return main;
    }

    @Nullable
    public Cloud getCloudData() {
        return clouds;
    }

    @Nullable
    public String getCityName() {
        return name;
    }

    @Nullable
    public Integer getVisibility() {
        return visibility;
    }

    @Nullable
    public Wind getWindData() {
        return wind;
    }
}
