/*
 * Holds one day of a daily forecast, built whole by the constructor and read through nullable
 * getters. Temp and Weather come from the owmjapis library, and the other readings are boxed
 * numbers passed through unchanged. The only derived value is the Date that getDateTime builds
 * from the stored seconds.
 */
package com.belmerix.weather.api.model.param;

import androidx.annotation.Nullable;

import net.aksingh.owmjapis.model.param.Temp;
import net.aksingh.owmjapis.model.param.Weather;

import java.util.Date;
import java.util.List;

/**
 * One day of a daily forecast; times are in seconds.
 */
public class ForecastData {
    private final Integer dt;
    private final Integer sunrise;
    private final Integer sunset;
    private final Temp temp;
    private final Temp feelsLike;
    private final Double pressure;
    private final Double humidity;
    private final List<Weather> weather;
    private final Double speed;
    private final Double degree;
    private final Double cloud;
    private final Double rain;
    private final Double snow;

    /**
     * Takes every value as it is, nulls included, so each getter returns null for a reading that
     * was absent.
     */
    public ForecastData(Integer dt, Integer sunrise, Integer sunset, Temp temp, Temp feelsLike, Double pressure,
                        Double humidity, List<Weather> weather, Double speed, Double degree, Double cloud, Double rain,
                        Double snow) {
        this.dt = dt;
        this.sunrise = sunrise;
        this.sunset = sunset;
        this.temp = temp;
        this.feelsLike = feelsLike;
        this.pressure = pressure;
        this.humidity = humidity;
        this.weather = weather;
        this.speed = speed;
        this.degree = degree;
        this.cloud = cloud;
        this.rain = rain;
        this.snow = snow;
    }

    @Nullable
    public Date getDateTime() {
        // Multiplying by 1000L widens to long first. With int arithmetic a dt of 3000000 times
        // 1000 would pass Integer.MAX_VALUE and wrap, while this gives 3000000000 ms. A null time
        // returns null instead of failing on unboxing.
        return dt == null ? null : new Date(dt * 1000L);
    }

    @Nullable
    public Temp getTempData() {
        return temp;
    }

    @Nullable
    public Temp getFeelsLikeData() {
        return feelsLike;
    }

    @Nullable
    public Double getPressure() {
        return pressure;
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
    public Double getSpeed() {
        return speed;
    }

    @Nullable
    public Double getDegree() {
        return degree;
    }

    @Nullable
    public Double getCloud() {
        return cloud;
    }

    @Nullable
    public Double getRain() {
        return rain;
    }

    @Nullable
    public Double getSnow() {
        return snow;
    }
}
