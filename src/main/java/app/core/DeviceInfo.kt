package app.core

import android.os.Build

import org.json.JSONObject

/**
 * Information about the device, serialized by [toJson].
 */
data class DeviceInfo(

    /**
     * The platform category.
     */
    val platformCategory: String? = null,

    /**
     * The screen size.
     */
    val screenSize: String? = null,

    /**
     * The device type.
     */
    val deviceType: String? = null,

    /**
     * The connection type.
     */
    val connectionType: String? = null,

    /**
     * The platform category version.
     */
    val platformCategoryVersion: String? = null
) {

    /**
     * The operating system name.
     */
    val osName = "android"

    /**
     * The device platform name.
     */
    val appType = "app"

    /**
     * Five fixed keys are always written. Each optional field is added only when non-null, so a
     * missing key means null, not a JSON null value.
     */
    fun toJson(): JSONObject = JSONObject().apply {
        put("os", osName)
        put("dp", appType)
        // The SDK level is sent as a string, for example "33" rather than 33.
        put("ov", Build.VERSION.SDK_INT.toString())
        put("dm", Build.MANUFACTURER)
        put("md", Build.MODEL)

        platformCategoryVersion?.let { put("pcv", it) }
        platformCategory?.let { put("pc", it) }
        screenSize?.let { put("ds", it) }
        deviceType?.let { put("dt", it) }
        connectionType?.let { put("ct", it) }
    }

    override fun toString(): String =
        "ApsMetricsDeviceInfo(platformCategory=$platformCategory, screenSize=$screenSize, deviceType=$deviceType" +
            ", connectionType=$connectionType, platformCategoryVersion=$platformCategoryVersion)"

}
