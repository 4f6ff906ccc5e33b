/*
 * Callback for an API call that reports either a thrown failure or a received response, each
 * together with the originating call.
 */
package app.core;

public interface ResponseCallback {
    void onFailure(ApiCall call, Throwable throwable);

    void onResponse(ApiCall call, ApiResponse response);
}
