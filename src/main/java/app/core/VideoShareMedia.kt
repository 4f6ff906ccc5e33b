package app.core

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.facebook.share.model.ShareMedia

/**
 * A [ShareMedia]
 * implementations for sharing videos including a video uri.
 */
class VideoShareMedia : ShareMedia<VideoShareMedia, VideoShareMedia.VideoMediaBuilder> {
    /**
     * Fixed for this class, so every instance reports itself as video media.
     */
    override val mediaType: Type = Type.VIDEO

    /**
     * Gets the uri of the video to be shared
     */
    val videoUri: Uri?

    private constructor(builder: VideoMediaBuilder) : super(builder) {
        videoUri = builder.videoUri
    }

    /**
     * Reads the uri after the ShareMedia fields consumed by super, matching the order in
     * writeToParcel.
     */
    constructor(parcel: Parcel) : super(parcel) {
        videoUri = parcel.readParcelable(Uri::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The uri is written last, after the base fields, at the position the Parcel constructor
     * expects it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeParcelable(videoUri, 0)
    }

    /**
     * Builder for [VideoShareMedia].
     */
    class VideoMediaBuilder : ShareMedia.Builder<VideoShareMedia, VideoMediaBuilder>() {
        private var uri: Uri? = null

        /**
         * Gets the uri of the video currently set on the builder.
         */
        val videoUri: Uri?
            get() = uri

        /**
         * Builds the video media.
         * @return the video media.
         */
        override fun build(): VideoShareMedia {
            return VideoShareMedia(this)
        }

        /**
         * A null source leaves the builder unchanged; otherwise only its video uri is copied over.
         */
        override fun readFrom(parcel: VideoShareMedia?): VideoMediaBuilder {
            return if (parcel == null) {
                this
            } else setVideoUri(parcel.videoUri)
        }

        /**
         * Reads the video from the parcel, and sets the video on the builder.
         */
        fun readVideo(parcel: Parcel): VideoMediaBuilder {
            // Expects a whole VideoShareMedia written with writeParcelable, not a bare Uri. A null
            // entry leaves the builder unchanged.
            return readFrom(parcel.readParcelable<VideoShareMedia>(VideoShareMedia::class.java.classLoader))
        }

        /**
         * Sets the video uri of the video to sharePost.
         * @param videoUri the video uri.
         * @return the builder.
         */
        fun setVideoUri(videoUri: Uri?): VideoMediaBuilder {
            // Null is accepted and clears any uri set earlier.
            this.uri = videoUri
            return this
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field Android needs to unparcel this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VideoShareMedia> =
            object : Parcelable.Creator<VideoShareMedia> {
                override fun createFromParcel(source: Parcel): VideoShareMedia {
                    return VideoShareMedia(source)
                }

                override fun newArray(size: Int): Array<VideoShareMedia?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
