package com.belmerix.weather.api.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * The precipitation of one minute of a one-call forecast.
 */
public class MinutelyData {
    @SerializedName("dt")
    private Integer dt;
    @SerializedName("precipitation")
    private Double precipitation;

    @Nullable
    public Double getPrecipitation() {
        return precipitation;
    }
}
