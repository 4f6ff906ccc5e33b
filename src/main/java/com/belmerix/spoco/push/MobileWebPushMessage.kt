package com.belmerix.spoco.push

import android.os.Parcel
import android.os.Parcelable

/**
 * A "mobile web" article push: the article's id and URL, and where it opens ("internal" for the
 * app's article screen). Carried as the "message" extra of the notification's tap and dismiss
 * intents.
 */
data class MobileWebPushMessage(
    val articleId: Int?,
    val articleUrl: String,
    val target: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(articleId)
        parcel.writeString(articleUrl)
        parcel.writeString(target)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MobileWebPushMessage> {
        override fun createFromParcel(parcel: Parcel) = MobileWebPushMessage(
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readString()!!,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<MobileWebPushMessage?> = arrayOfNulls(size)
    }
}
