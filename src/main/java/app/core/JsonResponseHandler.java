/*
 * Callback that receives a request code and parsed JSON data along with a response handler.
 */
package app.core;

import org.json.JSONObject;

public interface JsonResponseHandler {
    void handle(String reqCode, JSONObject jsonData, ResponseHandler responseHandler);
}
