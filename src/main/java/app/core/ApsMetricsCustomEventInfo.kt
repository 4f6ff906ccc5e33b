/*
 * Holds one custom metrics event, made of a name, an optional value and optional extra JSON
 * attributes, and serialises it to a compact JSON object; equality and hashing cover those same
 * three fields.
 */
package app.core

import org.json.JSONObject

class ApsMetricsCustomEventInfo(
    private val name: String,
    private val value: String?,
    private val extraAttrs: JSONObject?
) {

    /**
     * The time is stamped when toJson runs, not at construction, so two calls on one instance give
     * different t values; a null value or null extraAttrs leaves its key out.
     */
    fun toJson(): JSONObject {
        return JSONObject().apply {
            put("n", name)
            put("t", System.currentTimeMillis())
            value?.let { put("vl", it) }
            extraAttrs?.let { put("ext", it) }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApsMetricsCustomEventInfo) return false

        if (name != other.name) return false
        if (value != other.value) return false
        if (extraAttrs != other.extraAttrs) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (extraAttrs?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ApsMetricsCustomEventInfo(name=$name, value=$value, extraAttrs=$extraAttrs)"
    }
}
