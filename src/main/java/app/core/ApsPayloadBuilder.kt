/*
 * Builds a JSON payload with a version number and an "aps" object holding the current time, a
 * random id and the wrapped metrics JSON. That JSON goes into a one-element "m" array. The "di"
 * and "s" fields are added only when the metrics report themselves valid.
 */
package app.core

import com.amazon.aps.shared.ApsMetrics

import java.util.UUID

import org.json.JSONArray
import org.json.JSONObject

open class ApsPayloadBuilder(private val metrics: MetricsEventWrapper) {

    fun buildPayload(): JSONObject {
        val json = JSONObject()
        json.put("v", 1)
        val aps = JSONObject()
        aps.put("t", System.currentTimeMillis())
        aps.put("id", UUID.randomUUID().toString())
        // If the metrics are not valid, the payload simply lacks "di" and "s". It still carries
        // the metrics array.
        if (metrics.isValid()) {
            val info = ApsMetrics.Companion
            aps.put("di", info.e().j())
            aps.put("s", info.f().d())
        }

        val metricsArr = JSONArray()
        metricsArr.put(metrics.toJson())

        aps.put("m", metricsArr)

        json.put("aps", aps)
        return json
    }

}
