/*
 * Gson binds each field of a one-call forecast response to its JSON key and hands it back
 * unchanged through a nullable getter, with no conversion or checks. Current and hourly entries
 * share the DataPoint type, days use DailyData and minutes use MinutelyData.
 */
package com.belmerix.weather.api.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The one-call forecast of a place: current conditions, minutes, hours, days and alerts.
 */
public class OneCallForecast {
    @SerializedName("lat")
    private Double lat;
    @SerializedName("lon")
    private Double lon;
    /**
     * Returned as the raw integer from the JSON. Nothing in this class applies it to any time.
     */
    @SerializedName("timezone_offset")
    private Integer timezoneOffset;
    @SerializedName("current")
    private DataPoint currentData;
    /**
     * If the response lacks this key, for example for a place without minute data, the list is
     * null, not empty.
     */
    @SerializedName("minutely")
    private List<MinutelyData> minutelyList;
    @SerializedName("hourly")
    private List<DataPoint> hourlyList;
    @SerializedName("daily")
    private List<DailyData> dailyList;
    @SerializedName("alerts")
    private List<Alert> alertsList;

    @Nullable
    public Double getLat() {
        return lat;
    }

    @Nullable
    public Double getLon() {
        return lon;
    }

    @Nullable
    public Integer getTimezoneOffset() {
        return timezoneOffset;
    }

    @Nullable
    public DataPoint getCurrentData() {
        return currentData;
    }

    @Nullable
    public List<MinutelyData> getMinutelyList() {
        return minutelyList;
    }

    @Nullable
    public List<DataPoint> getHourlyList() {
        return hourlyList;
    }

    @Nullable
    public List<DailyData> getDailyList() {
        return dailyList;
    }

    @Nullable
    public List<Alert> getAlertsList() {
        return alertsList;
    }
}
