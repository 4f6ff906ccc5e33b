/*
 * Gson model of one forecast day: dt, sunrise and sunset, day and feels-like temperatures as Temp,
 * pressure, humidity, weather conditions, wind, cloud cover, precipitation probability, and rain
 * and snow amounts. Fields absent from the JSON stay null, so each getter can return null.
 */
package com.belmerix.weather.api.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import net.aksingh.owmjapis.model.param.Temp;
import net.aksingh.owmjapis.model.param.Weather;

import java.util.Date;
import java.util.List;

/**
 * One day of a one-call forecast.
 */
public class DailyData {
    @SerializedName("dt")
    private Integer dt;
    @SerializedName("sunrise")
    private Integer sunrise;
    @SerializedName("sunset")
    private Integer sunset;
    @SerializedName("temp")
    private Temp tempData;
    @SerializedName("feels_like")
    private Temp feelsLikeData;
    @SerializedName("pressure")
    private Double pressure;
    @SerializedName("humidity")
    private Double humidity;
    @SerializedName("weather")
    private List<Weather> weatherList;
    @SerializedName("wind_speed")
    private Double windSpeed;
    @SerializedName("wind_deg")
    private Double windDegree;
    @SerializedName("clouds")
    private Double clouds;
    @SerializedName("pop")
    private Double precipitationProbability;
    /**
     * Read as a plain number, unlike DataPoint's Rain object, so the JSON value here must be a
     * number.
     */
    @SerializedName("rain")
    private Double rain;
    @SerializedName("snow")
    private Double snow;

    @Nullable
    public Integer getDt() {
        // Returns the raw dt value for callers that need the number rather than a Date.
        return dt;
    }

    /**
     * The day's time; dt is in seconds.
     */
    @Nullable
    public Date getDateTime() {
        // The long 1000L keeps the product a long, so a dt of 2,000,000,000 becomes
        // 2,000,000,000,000 ms without int overflow. A null dt gives null.
        return dt == null ? null : new Date(dt * 1000L);
    }

    @Nullable
    public Integer getSunrise() {
        // Returned raw, without the Date conversion that getDateTime applies to dt.
        return sunrise;
    }

    @Nullable
    public Integer getSunset() {
        return sunset;
    }

    @Nullable
    public Temp getTempData() {
        return tempData;
    }

    @Nullable
    public Temp getFeelsLikeData() {
        return feelsLikeData;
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
        return weatherList;
    }

    @Nullable
    public Double getWindSpeed() {
        return windSpeed;
    }

    @Nullable
    public Double getWindDegree() {
        return windDegree;
    }

    @Nullable
    public Double getClouds() {
        return clouds;
    }

    @Nullable
    public Double getPrecipitationProbability() {
        return precipitationProbability;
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
