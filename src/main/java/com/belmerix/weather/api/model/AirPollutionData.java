package com.belmerix.weather.api.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * The air pollution of a place: one entry per time, each with its air quality index (1 to 5).
 */
public class AirPollutionData {
    @SerializedName("list")
    private List<Item> list;

    @Nullable
    public List<Item> getList() {
        return list;
    }

    public static class Item {
        @SerializedName("dt")
        private Long dt;
        @SerializedName("main")
        private Main main;
        @SerializedName("components")
        private Map<String, Double> components;

        @Nullable
        public Main getMain() {
            return main;
        }

        /** Amounts in μg/m³ by pollutant key (no2, o3, pm10, pm2_5, ...). */
        @Nullable
        public Map<String, Double> getComponents() {
            return components;
        }
    }

    public static class Main {
        @SerializedName("aqi")
        private Long aqi;

        @Nullable
        public Long getAqi() {
            return aqi;
        }
    }
}
