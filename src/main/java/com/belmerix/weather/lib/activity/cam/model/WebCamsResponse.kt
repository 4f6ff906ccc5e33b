/*
 * Models the JSON body of a webcam listing for Gson. The top level holds a status string and a
 * Result, whose webcams list holds WebCam entries; each WebCam nests optional Image, Location,
 * Player and Url objects, which in turn nest Urls, Sizes, Dimen, Data and Links. Each
 * @SerializedName ties a property to its JSON key, and @Expose marks the property for Gson setups
 * built with excludeFieldsWithoutExposeAnnotation. The classes only carry parsed values, and
 * WebCam replaces the generated data-class identity with one based on its id alone.
 */
package com.belmerix.weather.lib.activity.cam.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Objects

@Keep
data class WebCamsResponse(
    @SerializedName("status")
    @Expose
    var status: String,
    @SerializedName("result")
    @Expose
    var result: Result
) {
    /**
     * A single webcam: only id, status and title are required constructor arguments, while the
     * four nested blocks default to null when it is built from Kotlin code.
     */
    data class WebCam(
        @SerializedName("id")
        @Expose
        var id: String,
        @SerializedName("status")
        @Expose
        var status: String,
        @SerializedName("title")
        @Expose
        var title: String,
        @SerializedName("image")
        @Expose
        var image: Image? = null,
        @SerializedName("location")
        @Expose
        var location: Location? = null,
        @SerializedName("player")
        @Expose
        var player: Player? = null,
        @SerializedName("url")
        @Expose
        var url: Url? = null
    ) {
        /**
         * Two webcams are considered equal when their ids match.
         */
        override fun equals(other: Any?): Boolean {
            // Identity shortcut: the same instance is equal without reading the id.
            if (this === other) return true
            // An exact runtime class match is required, so null or any object that is not a WebCam
            // compares unequal before the cast below could fail.
            if (other == null || javaClass != other.javaClass) return false
            val webCam = other as WebCam
            // Only id decides, so two entries with id "7" but different titles or images are
            // equal, and a contains check or a HashSet treats them as one webcam.
            return id == webCam.id
        }

        /**
         * Hashes the id alone, matching equals so that equal webcams share a bucket; Objects.hash
         * wraps the id in an array, so an id of "1" (String hash 49) gives 31 + 49 = 80.
         */
        override fun hashCode(): Int {
            return Objects.hash(id)
        }

        override fun toString(): String {
            // Prints every property, and each nested object uses its own generated data-class
            // toString.
            return "WebCam{" +
                    "id='" + id + '\'' +
                    ", status='" + status + '\'' +
                    ", title='" + title + '\'' +
                    ", image=" + image +
                    ", location=" + location +
                    ", player=" + player +
                    ", url=" + url +
                    '}'
        }
    }

    /**
     * Holds current and daylight picture URLs, pixel sizes, and the numbers from the update and
     * interval keys, which default to 0 when the class is built in Kotlin without them.
     */
    data class Image(
        @SerializedName("current")
        @Expose
        var current: Urls,
        @SerializedName("daylight")
        @Expose
        var daylight: Urls,
        @SerializedName("sizes")
        @Expose
        var sizes: Sizes,
        @SerializedName("update")
        @Expose
        var update: Long = 0L,
        @SerializedName("interval")
        @Expose
        var interval: Long = 0L
    )

    data class Urls(
        @SerializedName("icon")
        @Expose
        var icon: String? = null,
        @SerializedName("thumbnail")
        @Expose
        var thumbnail: String? = null,
        @SerializedName("preview")
        @Expose
        var preview: String? = null,
        @SerializedName("toenail")
        @Expose
        var toenail: String? = null
    )

    /**
     * Uses the same four key names as Urls, with a Dimen in place of each URL string.
     */
    data class Sizes(
        @SerializedName("icon")
        @Expose
        var icon: Dimen? = null,
        @SerializedName("thumbnail")
        @Expose
        var thumbnail: Dimen? = null,
        @SerializedName("preview")
        @Expose
        var preview: Dimen? = null,
        @SerializedName("toenail")
        @Expose
        var toenail: Dimen? = null
    )

    /**
     * Every property has a default, so Kotlin gives this class a no-argument constructor; Gson can
     * use it, leaving width or height at 0 when the JSON lacks that key.
     */
    data class Dimen(
        @SerializedName("width")
        @Expose
        var width: Int = 0,
        @SerializedName("height")
        @Expose
        var height: Int = 0
    )

    /**
     * Only the first five text properties have no default, and the coordinates start at 0.0, so a
     * location built in Kotlin without them sits at 0,0.
     */
    data class Location(
        @SerializedName("city")
        @Expose
        var city: String,
        @SerializedName("region")
        @Expose
        var region: String,
        @SerializedName("region_code")
        @Expose
        var regionCode: String,
        @SerializedName("country")
        @Expose
        var country: String,
        @SerializedName("country_code")
        @Expose
        var countryCode: String,
        @SerializedName("continent")
        @Expose
        var continent: String? = null,
        @SerializedName("continent_code")
        @Expose
        var continentCode: String? = null,
        @SerializedName("latitude")
        @Expose
        var latitude: Double = 0.0,
        @SerializedName("longitude")
        @Expose
        var longitude: Double = 0.0,
        @SerializedName("timezone")
        @Expose
        var timezone: String? = null,
        @SerializedName("wikipedia")
        @Expose
        var wikipedia: String? = null
    )

    data class Player(
        @SerializedName("live")
        @Expose
        var live: Data? = null,
        @SerializedName("day")
        @Expose
        var day: Data? = null,
        @SerializedName("month")
        @Expose
        var month: Data? = null,
        @SerializedName("year")
        @Expose
        var year: Data? = null,
        @SerializedName("lifetime")
        @Expose
        var lifetime: Data? = null
    ) {

        // One player entry: isAvailable maps to the JSON key available and defaults to false,
        // while link and embed stay null when not given.
        data class Data(
            @SerializedName("available")
            @Expose
            var isAvailable: Boolean = false,
            @SerializedName("link")
            @Expose
            var link: String? = null,
            @SerializedName("embed")
            @Expose
            var embed: String? = null
        )
    }

    data class Url(
        @SerializedName("current")
        @Expose
        var current: Links? = null,
        @SerializedName("daylight")
        @Expose
        var daylight: Links? = null,
        @SerializedName("edit")
        @Expose
        var edit: String? = null
    ) {
        /**
         * Holds a desktop and a mobile link string, either of which may be null.
         */
        data class Links(
            @SerializedName("desktop")
            @Expose
            var desktop: String? = null,
            @SerializedName("mobile")
            @Expose
            var mobile: String? = null
        )
    }

    /**
     * Offset, limit and total are copied as numbers from the JSON keys of the same names. Every
     * property has a default, so a missing webcams key leaves an empty mutable ArrayList rather
     * than null.
     */
    data class Result(
        @SerializedName("offset")
        @Expose
        var offset: Int = 0,
        @SerializedName("limit")
        @Expose
        var limit: Int = 0,
        @SerializedName("total")
        @Expose
        var total: Int = 0,
        @SerializedName("webcams")
        @Expose
        var webcams: MutableList<WebCam> = ArrayList()
    )
}
