/*
 * Carries a Bundle across a Parcel. The Builder merges other instances' contents into a fresh
 * Bundle, build wraps that Bundle, and writeToParcel and CREATOR write it out and read it back.
 * The readers cast the stored value and return null when the key is missing or holds another type.
 */
package app.core

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmField

class ParcelBundle : Parcelable {

    private val bundle: Bundle?

    constructor(parcel: Parcel) {
        // Reading with this class's loader lets the Parcelable values inside the bundle be
        // unparcelled.
        bundle = parcel.readBundle(ParcelBundle::class.java.classLoader)
    }

    private constructor(builder: Builder) {
        bundle = builder.bundle
    }

    fun getBitmap(key: String?): Bitmap? = bundle?.get(key) as? Bitmap

    fun getUri(key: String?): Uri? = bundle?.get(key) as? Uri

    fun getKeys(): Set<String> = bundle?.keySet().orEmpty()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeBundle(bundle)
    }

    class Builder {

        val bundle = Bundle()

        fun addParcelable(parcel: Parcel) = apply {
            putAll(parcel.readParcelable(ParcelBundle::class.java.classLoader))
        }

        fun putAll(value: ParcelBundle?) = apply {
            // For a duplicate key the merged value wins, and a null argument leaves the bundle
            // unchanged.
            value?.let { bundle.putAll(value.bundle) }
        }

        fun build() = ParcelBundle(this)

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ParcelBundle> = object : Parcelable.Creator<ParcelBundle> {

            override fun createFromParcel(parcel: Parcel) = ParcelBundle(parcel)

            override fun newArray(size: Int): Array<ParcelBundle?> = arrayOfNulls(size)

        }

    }

}
