/*
 * Builds and caches one API service for each of two backends, an ad server and a content server.
 * Both getters use double-checked locking on this object's monitor: a volatile read first, then a
 * second check inside synchronized, so at most one instance of each service is ever stored.
 * createService puts together a client from the shared HTTP client, four interceptors and a JSON
 * converter. The two backends differ only in base URL and interface type.
 */
package app.core

import android.content.Context
import com.belmerix.launcher3.app.HttpClientInitializer

object ApiClientFactory {
    @Volatile private var adServerApi: AdServerApi? = null
    @Volatile private var contentApi: ContentApi? = null

    private fun <T : Any> createService(
        context: Context,
        baseUrl: String,
        type: Class<T>
    ): T {
        val retrofit = ServiceClient.Builder().baseUrl(baseUrl)

        val client = HttpClientInitializer.getInstance(context).newBuilder()
            .addInterceptor(UpdateUrlsInterceptor(context))
            .addInterceptor(CommonParamsInterceptor(context))
            .addInterceptor(ResponseInterceptor())
            .also { builder ->
                if (context.packageName == "com.example.appone") {
                    builder.addInterceptor(AppKeyInterceptor("com.example.apptwo", 5_000_000))
                } else {
                    builder.addInterceptor(AppKeyInterceptor(context))
                }
            }
            .build()

        return retrofit
            .client(client)
            .addConverterFactory(JsonConverter.factory())
            .build()
            .create(type)
    }

    private fun createAdService(context: Context) =
        createService(
            context,
            "https://ads.example/",
            AdServerApi::class.java
        )

    private fun createContentService(context: Context) =
        createService(
            context,
            "https://news.example/",
            ContentApi::class.java
        )

    /**
     * The context is used only on the first call that builds the service; later calls return the
     * cached service whatever context they pass.
     */
    fun getAdService(context: Context) =
        adServerApi
            ?: synchronized(this) {
                adServerApi
                    ?: createAdService(context)
                        .also { adServerApi = it }
            }

    fun getContentService(context: Context) =
        contentApi
            ?: synchronized(this) {
                contentApi
                    ?: createContentService(context)
                        .also { contentApi = it }

            }
}
