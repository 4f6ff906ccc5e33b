package app.core

import android.os.Parcel
import com.facebook.share.model.ShareMedia
import com.facebook.share.model.aux
import android.os.Parcelable

/**
 * A [ShareContent] implementation for sharing a post.
 */
class SharePostContent : ShareContent {
    /**
     * Gets a copy of the list of tags, or null when none were read.
     */
    val tags: List<String?>?
        get() = field?.toList()
    /**
     * Gets the place id.
     */
    val placeId: String?
    /**
     * Gets the media to be shared.
     */
    val media: ShareMedia<*, *>?
    /**
     * Gets the attachment to be shared in a shared post.
     */
    val shareAttachment: aux?

    constructor(parcel: Parcel) : super(parcel) {
        // Read order must mirror writeToParcel exactly: base fields, media, attachment, tags, then
        // place id.
        this.media = parcel.readParcelable(ShareMedia::class.java!!.getClassLoader())
        this.shareAttachment = parcel.readParcelable(aux::class.java!!.getClassLoader())
        this.tags = readTagList(parcel)
        this.placeId = parcel.readString()
    }

    /**
     * An empty list read back is returned as null, so empty and absent tags cannot be told apart.
     */
    private fun readTagList(parcel: Parcel): List<String?>? {
        val tag: MutableList<String?> = ArrayList<String?>()
        parcel.readStringList(tag)
        return if (tag.isNotEmpty()) tag.toList() else null
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here defines the parcel layout that the Parcel constructor reads back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeParcelable(media, 0)
        out.writeParcelable(shareAttachment, 0)
        out.writeStringList(tags)
        out.writeString(placeId)
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android looks up to rebuild this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SharePostContent?> =
            object : Parcelable.Creator<SharePostContent?> {
                public override fun createFromParcel(parcel: Parcel): SharePostContent {
                    return SharePostContent(parcel)
                }

                public override fun newArray(size: Int): Array<SharePostContent?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
