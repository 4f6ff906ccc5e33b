/*
 * Parcelable share content that adds a list of ShareMedia after ShareContent's fields; the list is
 * written as a parcelable array and read back in the same order.
 */
package app.core

import android.os.Parcel
import android.os.Parcelable
import com.facebook.share.model.ShareMedia

@Suppress("unused")
class SharePhotoContent : ShareContent {
    val media: List<ShareMedia<*, *>>

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeParcelableArray(media.toTypedArray(), flags)
    }

    constructor(`in`: Parcel) : super(`in`) {
        // Reads with ShareMedia's class loader, drops null entries and turns a missing array into
        // an empty list.
        val mediaArray = `in`.readParcelableArray(ShareMedia::class.java.classLoader)?.mapNotNull { it as ShareMedia<*, *>? }
        media = mediaArray ?: listOf()
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<SharePhotoContent> {
            override fun createFromParcel(parcel: Parcel): SharePhotoContent = SharePhotoContent(parcel)
            override fun newArray(i: Int): Array<SharePhotoContent?> = arrayOfNulls(i)
        }
    }
}
