/*
 * Sends a metrics JSON object to the outcomes/measure_sources path through the inherited builder,
 * which reports back to the given handler.
 */
package app.core

import org.json.JSONObject

class MeasureSourcesRequest(
    client: JsonResponseHandler
) : ApiRequest(client) {

    override fun sendMeasureSources(metricsJson: JSONObject, responseHandler: ResponseHandler) {
        builder.handle("outcomes/measure_sources", metricsJson, responseHandler)
    }

}
