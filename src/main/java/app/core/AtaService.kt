/*
 * Declares Retrofit suspend endpoints under api/ata: a paged, sorted listing, and two single-offer
 * lookups, one by name through its article path and one by numeric id. Each endpoint forwards a
 * debug query flag.
 */
package app.core

import com.belmerix.apps.ata.model.AtaOfferResponse
import com.belmerix.apps.ata.model.AtaOffersResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface AtaService {
    /**
     * With the defaults, this asks for the first page of 50 offers sorted by name, with debug off.
     */
    @GET("api/ata")
    suspend fun getTop(
        @Query("pageSize") pageSize: Int = 50,
        @Query("pageNo") pageNo: Int = 1,
        @Query("debug")
        debug: Boolean = false,
        @Query("sort")
        sort: String = "name"
    ): AtaOffersResponse

    @GET("api/ata/{name}/article")
    suspend fun getAtaArticle(
        @Path("name") name: String,
        @Query("debug")
        debug: Boolean
    ): AtaOfferResponse

    @GET("api/ata/{id}")
    suspend fun getAtaOffer(
        @Path("id") id: Int,
        @Query("debug")
        debug: Boolean
    ): AtaOfferResponse
}
