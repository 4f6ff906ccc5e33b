/*
 * Rebuilds CpaCategory from a Parcel in the field order writeToParcel uses, and the nullable
 * string reads let null names survive the round trip.
 */
package com.belmerix.launcher3.api.cpa

import android.os.Parcel
import android.os.Parcelable

class CpaCategoryCreator : Parcelable.Creator<CpaCategory> {

    override fun createFromParcel(parcel: Parcel): CpaCategory {
        return CpaCategory(
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt())
    }

    override fun newArray(size: Int): Array<CpaCategory?> {
        return arrayOfNulls(size)
    }

}
