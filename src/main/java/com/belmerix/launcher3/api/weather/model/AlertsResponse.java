/*
 * Models a weather-alerts answer parsed by Gson: an outer object with one list under "alerts",
 * each element an Alert whose fields map one-to-one to the JSON keys in their @SerializedName.
 * Neither class has setters, so a parsed response is only read through its getters. Alert is a
 * non-static inner class, so each instance belongs to an enclosing AlertsResponse.
 */
package com.belmerix.launcher3.api.weather.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belmerix.launcher3.util.GsonSerializable;

import java.util.ArrayList;
import java.util.List;

public class AlertsResponse implements GsonSerializable {
    /**
     * Starts as an empty list, so getAlerts returns an empty list rather than null when the JSON
     * has no "alerts" key; the getter hands back this same list, so changes made by a caller show
     * up here.
     */
    @Expose
    @SerializedName("alerts")
    private List<Alert> alerts = new ArrayList<>();

    public List<Alert> getAlerts() {
        return alerts;
    }

    public class Alert implements GsonSerializable {

        /**
         * Zone ids, the multi-polygon and the polygon coordinates are parsed as generic lists and
         * have no getters in this class.
         */
        @Expose
        @SerializedName("affectedZoneIDs")
        private List<Object> affectedZoneIDs = null;

        @Expose
        @SerializedName("areaDescription")
        private String areaDescription;

        @Expose
        @SerializedName("certainty")
        private String certainty;

        /**
         * The four dates are plain long values taken as given from the JSON; a missing key leaves
         * 0.
         */
        @Expose
        @SerializedName("dateEffective")
        private long dateEffective;

        @Expose
        @SerializedName("dateExpires")
        private long dateExpires;

        @Expose
        @SerializedName("dateOnset")
        private long dateOnset;

        @Expose
        @SerializedName("dateSent")
        private long dateSent;

        @Expose
        @SerializedName("description")
        private String description;

        @Expose
        @SerializedName("event")
        private String event;

        @Expose
        @SerializedName("headline")
        private String headline;

        @Expose
        @SerializedName("id")
        private String id;

        @Expose
        @SerializedName("instruction")
        private String instruction;

        @Expose
        @SerializedName("multiPolygon")
        private List<List<List<Double>>> multiPolygon;

        /**
         * Unlike headline, nwsHeadline is a list of strings, and it stays null when the key is
         * absent.
         */
        @Expose
        @SerializedName("nwsHeadline")
        private List<String> nwsHeadline;

        @Expose
        @SerializedName("polygon")
        private List<List<Double>> polygon;

        @Expose
        @SerializedName("response")
        private String response;

        @Expose
        @SerializedName("senderName")
        private String senderName;

        @Expose
        @SerializedName("severity")
        private String severity;

        @Expose
        @SerializedName("urgency")
        private String urgency;

        public String getAreaDescription() {
            return areaDescription;
        }

        public String getCertainty() {
            return certainty;
        }

        public long getDateEffective() {
            return dateEffective;
        }

        public long getDateExpires() {
            return dateExpires;
        }

        public long getDateOnset() {
            return dateOnset;
        }

        public long getDateSent() {
            return dateSent;
        }

        public String getDescription() {
            return description;
        }

        public String getEvent() {
            return event;
        }

        public String getHeadline() {
            return headline;
        }

        public String getId() {
            return id;
        }

        public String getInstruction() {
            return instruction;
        }

        public List<String> getNwsHeadline() {
            return nwsHeadline;
        }

        public String getResponse() {
            return response;
        }

        public String getSenderName() {
            return senderName;
        }

        public String getSeverity() {
            return severity;
        }

        public String getUrgency() {
            return urgency;
        }
    }
}
