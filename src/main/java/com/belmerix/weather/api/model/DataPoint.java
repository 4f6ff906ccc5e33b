/*
 * Gson model of one moment in a one-call forecast: temperatures, pressure, humidity, UV index,
 * clouds, visibility, wind with gusts, weather conditions, and rain and snow as objects. Any field
 * absent from the JSON stays null, so each getter can return null.
 */
package com.belmerix.weather.api.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import com.belmerix.weather.api.model.param.Rain;
import net.aksingh.owmjapis.model.param.Snow;
import net.aksingh.owmjapis.model.param.Weather;

import java.util.Date;
import java.util.List;

/**
 * The weather at one moment of a one-call forecast: the current conditions or one hour.
 */
public class DataPoint {
    @SerializedName("dt")
    private Integer dt;
    @SerializedName("temp")
    private Double temp;
    @SerializedName("feels_like")
    private Double feelsLike;
    @SerializedName("pressure")
    private Double pressure;
    @SerializedName("humidity")
    private Double humidity;
    @SerializedName("uvi")
    private Double uvi;
    @SerializedName("clouds")
    private Double clouds;
    /**
     * visibility is an Integer while most measures are Double, so Gson fails if the JSON holds a
     * fractional number here.
     */
    @SerializedName("visibility")
    private Integer visibility;
    @SerializedName("wind_speed")
    private Double windSpeed;
    @SerializedName("wind_deg")
    private Double windDegree;
    @SerializedName("wind_gust")
    private Double windGust;
    @SerializedName("weather")
    private List<Weather> weatherList;
    /**
     * Rain is this app's param type, while Snow comes from owmjapis. Both are read as JSON
     * objects, unlike DailyData's plain numbers.
     */
    @SerializedName("rain")
    private Rain rainData;
    @SerializedName("snow")
    private Snow snowData;

    @Nullable
    public Integer getDt() {
        // Returns the raw seconds value, for comparisons without building a Date.
        return dt;
    }

    /**
     * The time of the point; dt is in seconds.
     */
    @Nullable
    public Date getDateTime() {
        // Multiplying by the long 1000L makes the product a long. A dt of 2,000,000,000 gives
        // 2,000,000,000,000 ms without int overflow. A null dt gives null.
        return dt == null ? null : new Date(dt * 1000L);
    }

    @Nullable
    public Double getTemp() {
        return temp;
    }

    @Nullable
    public Double getFeelsLike() {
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
    public Double getUvi() {
        return uvi;
    }

    @Nullable
    public Double getClouds() {
        return clouds;
    }

    @Nullable
    public Integer getVisibility() {
        return visibility;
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
    public Double getWindGust() {
        return windGust;
    }

    @Nullable
    public List<Weather> getWeatherList() {
        return weatherList;
    }

    @Nullable
    public Rain getRainData() {
        return rainData;
    }

    @Nullable
    public Snow getSnowData() {
        return snowData;
    }
}
