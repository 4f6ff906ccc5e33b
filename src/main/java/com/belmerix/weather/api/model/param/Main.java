/*
 * Holds the temperature, feels-like, minimum, maximum, pressure and humidity readings of one
 * forecast entry. The constructor sets them once and the nullable getters return them unchanged.
 * WeatherData hands this object out through getMainData.
 */
package com.belmerix.weather.api.model.param;

import androidx.annotation.Nullable;

/**
 * The main readings of a current or hourly forecast.
 */
public class Main {
    private final Double temp;
    private final Double feelsLike;
    private final Double tempMin;
    private final Double tempMax;
    private final Double pressure;
    private final Double seaLevel;
    private final Double groundLevel;
    private final Double humidity;
    private final Double tempKf;

    /**
     * Takes nine boxed Doubles in a fixed order, so swapping two arguments still compiles without
     * warning. Any of them may be null.
     */
    public Main(Double temp, Double feelsLike, Double tempMin, Double tempMax, Double pressure, Double seaLevel,
                Double groundLevel, Double humidity, Double tempKf) {
        this.temp = temp;
        this.feelsLike = feelsLike;
        this.tempMin = tempMin;
        this.tempMax = tempMax;
        this.pressure = pressure;
        this.seaLevel = seaLevel;
        this.groundLevel = groundLevel;
        this.humidity = humidity;
        this.tempKf = tempKf;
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
    public Double getTempMin() {
        return tempMin;
    }

    @Nullable
    public Double getTempMax() {
        return tempMax;
    }

    @Nullable
    public Double getPressure() {
        return pressure;
    }

    @Nullable
    public Double getHumidity() {
        return humidity;
    }
}
