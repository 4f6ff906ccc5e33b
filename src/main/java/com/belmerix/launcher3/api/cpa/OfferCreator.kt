/*
 * Rebuilds an Offer from a Parcel by reading each field in the order writeToParcel wrote it. Each
 * string read is asserted non-null, so a parcel holding a null string in one of those places
 * throws NullPointerException.
 */
package com.belmerix.launcher3.api.cpa

import android.os.Parcel
import android.os.Parcelable

class OfferCreator : Parcelable.Creator<Offer> {

    override fun createFromParcel(parcel: Parcel): Offer {
        return Offer(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readString()!!
        )
    }

    override fun newArray(size: Int): Array<Offer?> {
        return arrayOfNulls(size)
    }

}
