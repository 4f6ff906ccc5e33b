/*
 * Parcelable share content that holds a list of media items on top of ShareContent's fields. The
 * Builder collects media and skips nulls, and build copies that list into a read-only snapshot.
 * The parcel constructor and writeToParcel handle the media after the superclass fields, in the
 * same order.
 */
package app.core

import android.os.Parcel
import android.os.Parcelable

@Suppress("unused")
class ShareMediaContent : ShareContent {

    val media: List<com.facebook.share.model.aux>

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        // Written after the superclass fields; the Parcel constructor must read them back at that
        // same position.
        com.facebook.share.model.aux.aux_2.g.b(out, flags, media)
    }

    constructor(parcel: Parcel) : super(parcel) {
        media = com.facebook.share.model.aux.aux_2.g.a(parcel).toList()
    }

    private constructor(builder: Builder) : super(builder) {
        media = builder.mediaList.toList()
    }

    class Builder: ShareContent.Builder<ShareMediaContent, Builder>() {
        /**
         * Each entry is what aux_2().i(medium).d() returns, not the object passed to addMedia.
         */
        val mediaList: MutableList<com.facebook.share.model.aux> = ArrayList()

        fun addMedia(medium: com.facebook.share.model.aux?): Builder {
            if (medium != null) {
                mediaList.add(
                    com.facebook.share.model.aux.aux_2().i(medium).d()
                )
            }
            return this
        }

        fun addMediaList(media: List<com.facebook.share.model.aux>?): Builder {
            if (media != null) {
                for (medium in media) {
                    addMedia(medium)
                }
            }
            return this
        }

        override fun build(): ShareMediaContent = ShareMediaContent(this)

        fun setMediaList(media: List<com.facebook.share.model.aux>?): Builder {
            // Replaces rather than adds: a null list leaves the builder with no media.
            mediaList.clear()
            addMediaList(media)
            return this
        }

        override fun append(content: ShareMediaContent?): Builder {
            // A null content leaves the builder unchanged; otherwise its media are appended after
            // any already added.
            return if (content == null) this
            else super.g(content).addMediaList(content.media)
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ShareMediaContent> {
            override fun createFromParcel(parcel: Parcel): ShareMediaContent = ShareMediaContent(parcel)
            override fun newArray(i: Int): Array<ShareMediaContent?> = arrayOfNulls(i)
        }
    }
}
