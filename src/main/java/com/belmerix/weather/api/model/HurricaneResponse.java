/*
 * Gson maps a storms response into these types, one class for each JSON object: a list of
 * Hurricane, each with an ErrorCones polygon, track and forecast lists of Position, and a current
 * Position. Each Position holds a Loc, a timestamp and Details, and Details holds a Movement. Gson
 * fills the fields through their SerializedName keys, so a Java field can be renamed freely but
 * changing a key breaks parsing. Every nested class is Serializable, but the outer
 * HurricaneResponse is not.
 */
package com.belmerix.weather.api.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The tropical storms of a season: each with its track, forecast path, error cone and current
 * position. Storms travel between screens as Serializable.
 */
public class HurricaneResponse {
    /**
     * This is the only top-level key read. Gson skips any other key in the response.
     */
    @SerializedName("hurricanes")
    private List<Hurricane> hurricanes;

    @Nullable
    public List<Hurricane> getHurricanes() {
        return hurricanes;
    }

    /**
     * One storm. A key missing from its JSON leaves the matching field null, or false for active.
     */
    public static class Hurricane implements Serializable {
        @SerializedName("name")
        private String name;
        @SerializedName("isActive")
        private boolean active;
        @SerializedName("errorCones")
        private ErrorCones errorCones;
        @SerializedName("track")
        private List<Position> track;
        @SerializedName("forecast")
        private List<Position> forecast;
        @SerializedName("currentPosition")
        private Position currentPosition;

        @Nullable
        public String getName() {
            return name;
        }

        public boolean isActive() {
            return active;
        }

        @Nullable
        public ErrorCones getErrorCones() {
            return errorCones;
        }

        @Nullable
        public List<Position> getTrack() {
            return track;
        }

        @Nullable
        public List<Position> getForecast() {
            return forecast;
        }

        @Nullable
        public Position getCurrentPosition() {
            return currentPosition;
        }
    }

    /**
     * A GeoJSON polygon: rings of [longitude, latitude] pairs.
     */
    public static class ErrorCones implements Serializable {
        /**
         * Nesting is ring, then point, then a two-element pair whose first value is the longitude.
         * That is the reverse of Loc, which keeps latitude first.
         */
        @SerializedName("coordinates")
        private List<List<List<Double>>> coordinates;

        @Nullable
        public List<List<List<Double>>> getCoordinates() {
            return coordinates;
        }
    }

    public static class Position implements Serializable {
        @SerializedName("loc")
        private Loc loc;
        /** Seconds since the epoch. */
        @SerializedName("timestamp")
        private Long timestamp;
        @SerializedName("details")
        private Details details;

        @Nullable
        public Loc getLoc() {
            return loc;
        }

        @Nullable
        public Long getTimestamp() {
            // To build a java.util.Date, multiply by 1000 in long arithmetic, as ForecastData and
            // WeatherData do with their own second counts.
            return timestamp;
        }

        @Nullable
        public Details getDetails() {
            return details;
        }
    }

    public static class Loc implements Serializable {
        @SerializedName("lat")
        private Double lat;
        /**
         * The JSON key is long, a Java keyword, so the field is named lng while the getter keeps
         * the name getLong.
         */
        @SerializedName("long")
        private Double lng;

        @Nullable
        public Double getLat() {
            return lat;
        }

        @Nullable
        public Double getLong() {
            return lng;
        }
    }

    public static class Details implements Serializable {
        @SerializedName("stormCat")
        private String stormCat;
        @SerializedName("movement")
        private Movement movement;
        /**
         * A plain number taken from the JSON; the key names the unit as miles per hour. stormCat
         * next to it stays a raw string with no mapping.
         */
        @SerializedName("windSpeedMPH")
        private Double windSpeedMPH;

        @Nullable
        public String getStormCat() {
            return stormCat;
        }

        @Nullable
        public Movement getMovement() {
            return movement;
        }

        @Nullable
        public Double getWindSpeedMPH() {
            return windSpeedMPH;
        }
    }

    public static class Movement implements Serializable {
        @SerializedName("direction")
        private String direction;
        @SerializedName("speedMPH")
        private Double speedMPH;

        @Nullable
        public String getDirection() {
            return direction;
        }

        @Nullable
        public Double getSpeedMPH() {
            return speedMPH;
        }
    }
}
