/*
 * Category record parsed from JSON by Gson through the serialized names and passed between Android
 * components as a Parcelable, which CpaCategoryCreator rebuilds.
 */
package com.belmerix.launcher3.api.cpa

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class CpaCategory(

        @SerializedName("id")
        @Expose
        var id: Int = 0,

        @SerializedName("name")
        @Expose
        var name: String? = null,

        @SerializedName("parent_id")
        @Expose
        var parentId: Int = 0,

        @SerializedName("parent_name")
        @Expose
        var parentName: String? = null,

        @SerializedName("count")
        @Expose
        var count: Int = 0

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes int, string, int, string, int, and the creator reads them back in the same order. A
     * null name writes a null marker, so it comes back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        dest.writeString(this.name)
        dest.writeInt(this.parentId)
        dest.writeString(this.parentName)
        dest.writeInt(this.count)
    }

    companion object {

        @JvmField val CREATOR = CpaCategoryCreator()

    }

}
