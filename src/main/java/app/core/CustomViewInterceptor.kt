package app.core

import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor as InflateInterceptor

/**
 * Creates the view through the request's view creator and reports its class name,
 * or the requested name when no view was created.
 */
class CustomViewInterceptor() : InflateInterceptor {
    override fun intercept(chain: InflateInterceptor.Chain): InflateResult {
        val request = chain.request()
        // chain.proceed is never called, so later interceptors do not run for this request.
        val view = request.fallbackViewCreator.onCreateView(request.parent, request.name, request.context, request.attrs)
        return InflateResult(
                view,
                view?.javaClass?.name ?: request.name,
                request.context,
                request.attrs
        )
    }
}
