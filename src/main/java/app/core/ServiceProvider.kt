/*
 * Lazily builds one client for each of two remote services on first request and reuses it
 * afterwards. Both clients get the same interceptor chain and converter, layered on the app's
 * shared HTTP client.
 */
package app.core

import android.content.Context

import com.belmerix.launcher3.app.HttpClientInitializer

object ServiceProvider {

    private lateinit var contentApi: ContentService

    private lateinit var cpaApi: CpaService

    fun getContentApi(context: Context): ContentService {
        // Double-checked lazy init: the outer check skips locking once built, and the inner check
        // inside the lock stops two threads that both passed the outer check from building twice.
        if (!::contentApi.isInitialized) {
            synchronized(this) {
                if (!::contentApi.isInitialized) {
                    // The context passed on the first call is the one the interceptors keep; later
                    // calls ignore their context argument.
                    contentApi = RestClient.Builder()
                        .baseUrl("https://content.service.example/")
                        .client(
                            HttpClientInitializer.getInstance(context).newBuilder()
                                .addInterceptor(HeaderInterceptor(context))
                                .addInterceptor(ParamsInterceptor(context))
                                .addInterceptor(DeviceInterceptor(context))
                                .addInterceptor(ResponseInterceptor())
                                .build()
                        )
                        .addConverterFactory(ConverterFactoryProvider.create())
                        .build()
                        .create(ContentService::class.java)
                }
            }
        }
        return contentApi
    }

    fun getCpaApi(context: Context): CpaService {
        if (!::cpaApi.isInitialized) {
            synchronized(this) {
                if (!::cpaApi.isInitialized) {
                    // Locks on the same object as the content client, so building either one
                    // blocks the other's first build.
                    cpaApi = RestClient.Builder()
                        .baseUrl("https://cpa.service.example/")
                        .client(HttpClientInitializer.getInstance(context).newBuilder()
                            .addInterceptor(HeaderInterceptor(context))
                            .addInterceptor(ParamsInterceptor(context))
                            .addInterceptor(DeviceInterceptor(context))
                            .addInterceptor(ResponseInterceptor())
                            .build()).addConverterFactory(ConverterFactoryProvider.create())
                        .build()
                        .create(CpaService::class.java)
                }
            }
        }
        return cpaApi
    }
}
