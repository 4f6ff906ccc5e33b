/*
 * Rebuilds OffersResponse from a Parcel by reading the scalar fields first, then the offer count,
 * then that many Offers in sequence.
 */
package com.belmerix.launcher3.api.cpa

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

class OffersResponseCreator : Parcelable.Creator<OffersResponse> {

    override fun createFromParcel(parcel: Parcel): OffersResponse {
        return OffersResponse(
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt().let {
                    // The count also serves as the initial capacity. A zero count gives an empty
                    // list, and a negative count makes ArrayList throw IllegalArgumentException.
                    val list = ArrayList<Offer>(it)

                    for (i in 0 until it) {
                        list.add(Offer.CREATOR.createFromParcel(parcel))
                    }
                    return@let list
                })
    }

    override fun newArray(size: Int): Array<OffersResponse?> {
        return arrayOfNulls(size)
    }
}
