/*
 * Gson model of one alert in a one-call forecast: sender, event name, start, end, description and
 * tags. Any field missing from the JSON reads as null.
 */
package com.belmerix.weather.api.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A weather alert of a one-call forecast; start and end are in seconds.
 */
public class Alert {
    @SerializedName("sender_name")
    private String senderName;
    @SerializedName("event")
    private String event;
    @SerializedName("start")
    private Long start;
    @SerializedName("end")
    private Long end;
    @SerializedName("description")
    private String description;
    @SerializedName("tags")
    private List<String> tags;

    @Nullable
    public String getSenderName() {
        return senderName;
    }

    @Nullable
    public String getEvent() {
        return event;
    }

    @Nullable
    public Long getStart() {
        return start;
    }

    @Nullable
    public Long getEnd() {
        return end;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    @Nullable
    public List<String> getTags() {
        return tags;
    }
}
