package com.belmerix.weather.api.model.param;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Rain volume in mm over the last hour and the last three hours.
 */
public class Rain {
    @SerializedName("1h")
    private Double precipVol1h;
    @SerializedName("3h")
    private Double precipVol3h;

    @Nullable
    public Double getPrecipVol1h() {
        return precipVol1h;
    }

    @Nullable
    public Double getPrecipVol3h() {
        return precipVol3h;
    }
}
