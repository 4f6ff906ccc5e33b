/*
 * Carries the fields of a sponsored-content request, which Gson serializes under the names in each
 * @SerializedName, while @Keep stops code shrinking from removing or renaming the class. All
 * fields are final and set only by the two constructors, so an instance cannot change after it is
 * built.
 */
package com.belmerix.launcher3.api.spoco;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class SponsoredContentRequest {
    @Expose
    @SerializedName("deviceId")
    public final String deviceId;

    @Expose
    @SerializedName("userClass")
    public final String userClass;

    @Expose
    @SerializedName("screenName")
    public final String screenName;

    @Expose
    @SerializedName("packageName")
    public final String packageName;

    @Expose
    @SerializedName("versionCode")
    public final int versionCode;

    @Expose
    @SerializedName("resultId")
    public final String resultId;

    @Expose
    @SerializedName("startFrom")
    public final int startFrom;

    /**
     * Shorter form for a request without a result id or offset: resultId becomes an empty string
     * and startFrom 0.
     */
    public SponsoredContentRequest(String deviceId, String userClass, String screenName, String packageName, int versionCode) {
        this.deviceId = deviceId;
        this.userClass = userClass;
        this.screenName = screenName;
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.resultId = "";
        this.startFrom = 0;
    }

    /**
     * Sets all seven fields directly from the arguments.
     */
    public SponsoredContentRequest(String deviceId, String userClass, String screenName, String packageName, int versionCode, String resultId, int startFrom) {
        this.deviceId = deviceId;
        this.userClass = userClass;
        this.screenName = screenName;
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.resultId = resultId;
        this.startFrom = startFrom;
    }
}
