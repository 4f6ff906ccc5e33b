/*
 * Retrofit interface for the targeted sponsored articles endpoint; each argument goes out as a
 * query parameter, and the call suspends until the response is parsed.
 */
package app.core

import com.belmerix.spoco.model.MobileWebArticlesResponse
import retrofit2.http.GET as HttpGet
import retrofit2.http.Query as QueryParam

interface SponsoredArticlesApi {
    @HttpGet("api/v1/sponsored/targeted")
    suspend fun getTargetedArticles(
        @QueryParam("startFrom") startFrom: Int,
        @QueryParam("spoco") spoco: Boolean,
        @QueryParam("sort") sort: String,
        @QueryParam("screenName") screenName: String
    ): MobileWebArticlesResponse
}
