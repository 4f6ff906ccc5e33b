package com.belmerix.weather.lib.activity.cam

import android.content.Context
import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.activity.cam.model.WebCamsResponse
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The webcams server's client. Its address is the string resource webcams_api_url; the paths the view
 * model builds are relative to it.
 */
object WebCamsApi {

    interface Api {
        @GET
        suspend fun getBboxWebCams(@Url url: String): Response<WebCamsResponse>

        @GET
        suspend fun getNearbyWebCams(@Url url: String): Response<WebCamsResponse>
    }

    private var api: Api? = null

    @Synchronized
    fun get(context: Context): Api = api ?: Retrofit.Builder()
        .baseUrl(context.getString(R.string.webcams_api_url))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(Api::class.java)
        .also { api = it }
}
