package app.core

import com.belmerix.launcher3.api.cpa.CpaCategory
import com.belmerix.launcher3.api.cpa.OffersResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The offers API: the categories of app and game offers, and one page of a category's offers.
 */
interface CpaService {
    @GET("api/cpa/categories")
    fun getCategories(): Single<List<CpaCategory>>

    @GET("api/cpa/offers")
    fun getOffers(
        @Query("deviceId") deviceId: String?,
        @Query("userClass") userClass: String?,
        @Query("categoryId") categoryId: Int,
        @Query("offset") offset: Int,
        @Query("resultId") resultId: String?
    ): Single<OffersResponse>
}
