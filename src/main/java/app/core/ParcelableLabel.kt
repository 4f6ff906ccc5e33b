/*
 * A Parcelable label that adds one string after ShareContent's own fields and supplies a CREATOR
 * for rebuilding it.
 */
package app.core

import android.os.Parcel
import android.os.Parcelable

class ParcelableLabel(source: Parcel) : ShareContent(source) {

    /**
     * It is read after the superclass constructor has consumed its fields, matching the order
     * writeToParcel writes them.
     */
    val text = source.readString()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableLabel> = object : Parcelable.Creator<ParcelableLabel> {
            override fun createFromParcel(source: Parcel) = ParcelableLabel(source)
            override fun newArray(size: Int) = arrayOfNulls<ParcelableLabel>(size)
        }
    }
}
