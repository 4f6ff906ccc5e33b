package app.core

import io.github.inflationx.viewpump.InflateResult

/**
 * Creates the view through the request's view creator and reports its class name,
 * or the requested name when no view was created.
 */
class CustomViewInterceptor() : InflateInterceptor {
    override fun intercept(chain: InflateInterceptor.Chain): InflateResult {
        val request = chain.request()
        // chain.proceed is never called, so later interceptors do not run for this request.
        val view = request.c().onCreateView(request.e(), request.d(), request.b(), request.a())
        return InflateResult(
                view,
                view?.javaClass?.name ?: request.d(),
                request.b(),
                request.a()
        )
    }
}
