/*
 * Maps one forecast_location row onto a mutable Java object. Room builds instances through the
 * single full constructor, whose parameters match the fields. The geocode, forecast and
 * airPollution columns are TEXT in the table. createFromAddress builds a location that is not yet
 * saved from an Android Address.
 */
package com.belmerix.weather.lib.model;

import android.location.Address;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.belmerix.weather.api.model.AirPollutionData;
import com.belmerix.weather.api.model.OneCallForecast;

import java.util.ArrayList;

/**
 * A saved place with its last fetched forecast and air pollution, one row of forecast_location.
 * The geocode list holds the place's address parts (locality, admin area, country).
 */
@Keep
@Entity(tableName = ForecastLocation.TABLE_NAME)
public class ForecastLocation {
    public static final String TABLE_NAME = "forecast_location";

    /**
     * With autoGenerate, an id of 0 on insert lets SQLite assign the next id. The table's
     * AUTOINCREMENT never reuses the ids of deleted rows.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    @Nullable
    private String name;
    private double lat;
    private double lon;
    @Nullable
    private ArrayList<String> geocode;
    @Nullable
    private OneCallForecast forecast;
    @Nullable
    private AirPollutionData airPollution;
    /**
     * updatedAt is 0 for a location from createFromAddress until setUpdatedAt changes it.
     */
    private long updatedAt;
    /**
     * Stored as INTEGER 0 or 1. geocode, airPollution and removable have no setters, so they
     * change only through the constructor.
     */
    private boolean removable;

    public ForecastLocation(long id, @Nullable String name, double lat, double lon, @Nullable ArrayList<String> geocode,
                            @Nullable OneCallForecast forecast, @Nullable AirPollutionData airPollution, long updatedAt,
                            boolean removable) {
        this.id = id;
        this.name = name;
        this.lat = lat;
        this.lon = lon;
        this.geocode = geocode;
        this.forecast = forecast;
        this.airPollution = airPollution;
        this.updatedAt = updatedAt;
        this.removable = removable;
    }

    /**
     * A new, removable location for the address; its id stays 0 until the insert assigns one.
     */
    @NonNull
    public static ForecastLocation createFromAddress(@NonNull Address address) {
        // Null parts are left out, so the list keeps this order and holds zero to three entries.
        // For example, a null locality with "Bavaria" and "Germany" gives ["Bavaria", "Germany"].
        ArrayList<String> geocode = new ArrayList<>();
        for (String part : new String[]{address.getLocality(), address.getAdminArea(), address.getCountryName()}) {
            if (part != null) geocode.add(part);
        }
        // The name falls back to the feature name when the locality is missing, and it is null
        // when both are missing.
        String name = address.getLocality() != null ? address.getLocality() : address.getFeatureName();
        // The location starts with no forecast, no air pollution and updatedAt 0.
        return new ForecastLocation(0, name, address.getLatitude(), address.getLongitude(), geocode, null, null, 0, true);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    /**
     * The stored list itself is returned, so a caller who changes it changes this location.
     */
    @Nullable
    public ArrayList<String> getGeocode() {
        return geocode;
    }

    @Nullable
    public OneCallForecast getForecast() {
        return forecast;
    }

    public void setForecast(@Nullable OneCallForecast forecast) {
        this.forecast = forecast;
    }

    @Nullable
    public AirPollutionData getAirPollution() {
        return airPollution;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public boolean isRemovable() {
        return removable;
    }
}
