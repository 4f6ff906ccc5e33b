/*
 * Paged offer listing parsed from JSON by Gson and passed as a Parcelable, which
 * OffersResponseCreator reads back, rebuilding the nested offers from the same parcel.
 */
package com.belmerix.launcher3.api.cpa

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class OffersResponse (

        @SerializedName("resultId")
        @Expose
        var resultId: String? = null,

        @SerializedName("startResult")
        @Expose
        var startResult: Int = 0,

        @SerializedName("endResult")
        @Expose
        var endResult: Int = 0,

        @SerializedName("totalResults")
        @Expose
        var totalResults: Int = 0,

        @SerializedName("validFor")
        @Expose
        var validFor: Long = 0,

        @SerializedName("offers")
        @Expose
        var offers: List<Offer> = ArrayList()

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Offers are written inline as a count followed by each offer's fields. For example, two
     * offers give int 2 and then two full Offer records, and the creator reads the count to know
     * how many to rebuild.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.resultId)
        dest.writeInt(this.startResult)
        dest.writeInt(this.endResult)
        dest.writeInt(this.totalResults)
        dest.writeLong(this.validFor)
        dest.writeInt(this.offers.size)
        this.offers.map { it.writeToParcel(dest, 0) }
    }

    companion object {

        @JvmField val CREATOR = OffersResponseCreator()

    }

}
