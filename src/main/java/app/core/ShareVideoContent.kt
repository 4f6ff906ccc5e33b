package app.core

import android.os.Parcel
import android.os.Parcelable
import com.facebook.share.model.aux

/**
 * A [ShareContent]
 * implementations for sharing videos.
 */
class ShareVideoContent : ShareContent, Parcelable {
    /**
     * Gets the title of the video to be shared.
     *
     * @return The title of the video.
     */
    val title: String?

    /**
     * Gets the description of the video to be shared.
     *
     * @return The description of the video.
     */
    val description: String?

    /**
     * Gets the attachment of the video to be shared.
     *
     * @return The attachment of the video.
     */
    val attachment: aux?

    /**
     * Gets the video to sharePost.
     *
     * @return The video to sharePost.
     */
    val video: VideoShareMedia

    /**
     * Read order must match writeToParcel: base fields, title, description, attachment, then
     * video.
     */
    constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readString()
        description = parcel.readString()
        // The attachment stays null when both g() and e() come back null from the parcel.
        val attachmentBuilder: aux.aux_2 =
            aux.aux_2().j(parcel)
        attachment = if (attachmentBuilder.g() == null &&
            attachmentBuilder.e() == null
        ) {
            null
        } else {
            attachmentBuilder.d()
        }
        // If the parcel held no video, this still builds a VideoShareMedia, one with a null uri.
        video = VideoShareMedia.VideoMediaBuilder().readVideo(parcel).build()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeString(title)
        out.writeString(description)
        // The constructor reads this back through aux.aux_2().j, not readParcelable.
        out.writeParcelable(attachment, 0)
        out.writeParcelable(video, 0)
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, as Android's unparcelling requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ShareVideoContent?> =
            object : Parcelable.Creator<ShareVideoContent?> {
                public override fun createFromParcel(parcel: Parcel): ShareVideoContent {
                    return ShareVideoContent(parcel)
                }

                public override fun newArray(size: Int): Array<ShareVideoContent?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
