/*
 * Holds one city record from the geolocation server, filled by Gson through the serialized names,
 * and passes it between Android components as a Parcelable. toAddress converts it into a platform
 * Address so it can be used where Geocoder results are expected, keeping the fields Address has no
 * slot for in its extras bundle.
 */
package com.belmerix.launcher3.geolocation;

import android.location.Address;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belmerix.launcher3.util.MapArgsBuilder;

import java.util.Locale;

public class LocationResult implements Parcelable {

    @SerializedName("id")
    @Expose
    public long id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("asciiName")
    @Expose
    public String asciiName;
    @SerializedName("area1Code")
    @Expose
    public String area1Code;
    @SerializedName("area1Name")
    @Expose
    public String area1Name;
    @SerializedName("countryCode")
    @Expose
    public String countryCode;
    @SerializedName("countryName")
    @Expose
    public String countryName;
    @SerializedName("postCode")
    @Expose
    public String postCode;
    @SerializedName("popSize")
    @Expose
    public long popSize;
    @SerializedName("latitude")
    @Expose
    public double latitude;
    @SerializedName("longitude")
    @Expose
    public double longitude;
    @SerializedName("timeZone")
    @Expose
    public String timeZone;

    /**
     * The no-argument constructor lets Gson create the object before filling fields from JSON.
     */
    public LocationResult() {}

    /**
     * name becomes the locality and area1Name the admin area; asciiName and area1Code are not
     * carried over. Readers of the Address recover id, popSize and the time zone from the extras
     * keys id, popSize and timezone.
     */
    public Address toAddress() {
        Address address = new Address(Locale.getDefault());
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        address.setPostalCode(postCode);
        address.setCountryCode(countryCode);
        address.setCountryName(countryName);
        address.setLocality(name);
        address.setAdminArea(area1Name);
        MapArgsBuilder argsBuilder = new MapArgsBuilder();
        argsBuilder.putLong("id", id);
        argsBuilder.putLong("popSize", popSize);
        argsBuilder.putString("timezone", timeZone);
        address.setExtras(argsBuilder.build());
        return address;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.asciiName);
        dest.writeString(this.area1Code);
        dest.writeString(this.area1Name);
        dest.writeString(this.countryCode);
        dest.writeString(this.countryName);
        dest.writeString(this.postCode);
        dest.writeLong(this.popSize);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.timeZone);
    }

    /**
     * Reads values in the same sequence writeToParcel wrote them; a null string reads back as
     * null.
     */
    protected LocationResult(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.asciiName = in.readString();
        this.area1Code = in.readString();
        this.area1Name = in.readString();
        this.countryCode = in.readString();
        this.countryName = in.readString();
        this.postCode = in.readString();
        this.popSize = in.readLong();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.timeZone = in.readString();
    }

    /**
     * The Parcelable mechanism looks up this static CREATOR field to rebuild instances, for
     * example from intent extras.
     */
    public static final Parcelable.Creator<LocationResult> CREATOR =
            new Parcelable.Creator<LocationResult>() {
                @Override
                public LocationResult createFromParcel(Parcel source) {
                    return new LocationResult(source);
                }

                @Override
                public LocationResult[] newArray(int size) {
                    return new LocationResult[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }
}
