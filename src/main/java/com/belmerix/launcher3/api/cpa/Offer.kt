/*
 * App offer record parsed from JSON by Gson through the serialized names and sent across Android
 * components as a Parcelable, which OfferCreator rebuilds. Every string field defaults to empty
 * and every number to zero, so a freshly constructed Offer writes no null strings.
 */
package com.belmerix.launcher3.api.cpa

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class Offer(

        @SerializedName("id")
        @Expose
        var id: Int = 0,

        @SerializedName("appName")
        @Expose
        var appName: String = "",

        @SerializedName("appId")
        @Expose
        var appId: String = "",

        @SerializedName("appCategory")
        @Expose
        var appCategory: String = "",

        @SerializedName("subCategory")
        @Expose
        var subCategory: String = "",

        @SerializedName("appDescription")
        @Expose
        var appDescription: String = "",

        @SerializedName("link")
        @Expose
        var link: String = "",

        @SerializedName("icon")
        @Expose
        var icon: String = "",

        @SerializedName("rating_average")
        @Expose
        var ratingAverage: Float = 0f,

        @SerializedName("order")
        @Expose
        var order: Int = 0,

        @SerializedName("rpm")
        @Expose
        var rpm: Float = 0f,

        @SerializedName("target")
        @Expose
        var target: String = ""

) : Parcelable {

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match OfferCreator exactly: int, seven strings, float, int, float, string.
     * The creator asserts every string is non-null on read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        dest.writeString(this.appName)
        dest.writeString(this.appId)
        dest.writeString(this.appCategory)
        dest.writeString(this.subCategory)
        dest.writeString(this.appDescription)
        dest.writeString(this.link)
        dest.writeString(this.icon)
        // Floats and ints must keep this interleaving, because swapping the rating and order
        // writes would make the creator read the int's bits as a float.
        dest.writeFloat(this.ratingAverage)
        dest.writeInt(this.order)
        dest.writeFloat(this.rpm)
        dest.writeString(this.target)
    }

    companion object {

        @JvmField val CREATOR = OfferCreator()

    }

}
