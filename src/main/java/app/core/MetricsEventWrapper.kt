/*
 * Wraps a timed event, counts it as valid while the event is active, and serializes it as a JSON
 * object keyed by the event's type.
 */
package app.core

import org.json.JSONObject

internal data class MetricsEventWrapper(
    private val metricsEvent: TimedEvent
) {

    val isValid: Boolean
        get() = metricsEvent.isActive

    fun toJson(): JSONObject = JSONObject().apply {
        put(metricsEvent.type, metricsEvent.toJson())
    }

    override fun toString(): String = "ApsMetricsEvent(metricsEvent=$metricsEvent)"

}
