/*
 * Runs inflation interceptors in order: each proceed call hands the request to the interceptor at
 * this index, together with a new chain one step further.
 */
package app.core

import io.github.inflationx.viewpump.InflateRequest
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor as InflateInterceptor

class InterceptorChain(
    private val interceptors: List<InflateInterceptor>,
    private val index: Int,
    private val request: InflateRequest
) : InflateInterceptor.Chain {
    override fun request(): InflateRequest {
        return request
    }

    override fun proceed(request: InflateRequest): InflateResult {
        // With two interceptors, a proceed call from the second one reaches index 2 and throws, so
        // the last interceptor must return a result itself.
        return when {
            index < interceptors.size -> {
                InterceptorChain(interceptors, index + 1, request).run {
                    interceptors[this@InterceptorChain.index].intercept(this)
                }
            }
            else -> throw AssertionError("no interceptors added to the chain")
        }
    }
}
