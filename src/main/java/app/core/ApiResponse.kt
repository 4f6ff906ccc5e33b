/*
 * Sorts a Retrofit response into body, empty or error once, in create; isSuccessful, getData and
 * getError then read that outcome and return null where it does not apply.
 */
package app.core

import retrofit2.Response

/**
 * A server answer: its body, no body (HTTP 204), or an error message.
 */
sealed class ApiResponse<T> {
    /**
     * Empty responses count as successful too.
     */
    fun isSuccessful(): Boolean = this !is ApiErrorResponse

    fun getData(): T? = (this as? ApiSuccessResponse)?.body

    fun getError(): String? = (this as? ApiErrorResponse)?.errorMessage

    companion object {
        fun <T> create(response: Response<T>): ApiResponse<T> {
            return if (response.isSuccessful) {
                val body = response.body()
                if (body == null || response.code() == 204) ApiEmptyResponse() else ApiSuccessResponse(body)
            } else {
                val msg = response.errorBody()?.string()
                // An absent or empty error body falls back to the HTTP status message.
                ApiErrorResponse(if (msg.isNullOrEmpty()) response.message() else msg)
            }
        }
    }
}

class ApiEmptyResponse<T> : ApiResponse<T>()

data class ApiSuccessResponse<T>(val body: T) : ApiResponse<T>()

data class ApiErrorResponse<T>(val errorMessage: String) : ApiResponse<T>()
