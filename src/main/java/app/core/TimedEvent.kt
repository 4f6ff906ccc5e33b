/*
 * Base for events stamped when created; subclasses supply type and activity and extend the JSON
 * that stores the stamp under "t".
 */
package app.core

import org.json.JSONObject

internal abstract class TimedEvent(private val timestamp: Long = System.currentTimeMillis()) {

    abstract val type: String

    abstract val isActive: Boolean

    open fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("t", timestamp)
        return json
    }
}
