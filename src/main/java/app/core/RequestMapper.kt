/*
 * Turns a coil ImageRequest into an ErrorResult or a RequestOptions. createOptions keeps the
 * config from request.j() only when hasSupportedConfig and isCacheAllowed both pass; otherwise it
 * falls back to ARGB_8888. It also disables memory caching when isPoolNotFull is false.
 * isConfigAllowed accepts any non-hardware config and rejects a hardware one when request.h() is
 * false or the target view is attached but not hardware accelerated.
 */
package app.core

import android.graphics.Bitmap
import android.os.Build
import androidx.core.view.ViewCompat
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.request.NullRequestDataException

class RequestMapper(extras: Extras) {

    private val policyChecker = JobStrategy.create()
    fun errorResult(request: ImageRequest, throwable: Throwable): ErrorResult {
        return ErrorResult(
            image = if (throwable is NullRequestDataException) request.t() else request.s(),
            request = request,
            throwable = throwable,
        )

    }

    /** Return 'true' if [config] is allowed to be used as an output config. */
    fun isConfigAllowed(request: ImageRequest, config: Bitmap.Config): Boolean {
        // A non-hardware config passes at once, so the checks below apply only to hardware
        // configs.
        if (!ConfigUtils.isHardware(config)) return true
        if (!request.h()) return false
        val target = request.I()
        // A target that is not a ViewTarget skips the view check and passes, and so does a
        // detached view.
        if (target is ViewTarget<*>) {
            val view = target.view
            if (ViewCompat.isAttachedToWindow(view) && !view.isHardwareAccelerated) {
                return false
            }
        }
        return true
    }
    fun createOptions(request: ImageRequest, size: Size, isPoolNotFull: Boolean): RequestOptions {
        // Both checks must pass to keep request.j(). For example, with request.J() non-empty and
        // RGBA_F16 on API 25, the supported list holds only ARGB_8888, so the fallback is used.
        val config = if (hasSupportedConfig(request) && isCacheAllowed(request, size)) {
            request.j()
        } else {
            Bitmap.Config.ARGB_8888
        }
        val memoryCachePolicy = if (isPoolNotFull) request.A() else CachePolicy.DISABLED
        // RGB_565 is allowed only when request.i() is true, request.J() is empty and the chosen
        // config is not ALPHA_8.
        val allowRgb565 = request.i() &&
                request.J().isEmpty() && config != Bitmap.Config.ALPHA_8

        return RequestOptions(
            context = request.l(),
            config = config,
            colorSpace = request.k(),
            scale = request.G(),
            allowInexactSize = RequestUtils.allowInexactSize(request),
            allowRgb565 = allowRgb565,
            premultipliedAlpha = request.F(),
            diskCachePolicy = request.v(),
            networkCachePolicy = request.B(),
            parameters = request.z(),
            headers = request.q(),
            memoryCachePolicy = memoryCachePolicy
        )
    }
    private fun isCacheAllowed(request: ImageRequest, size: Size): Boolean {
        return isConfigAllowed(request, request.j()) && policyChecker.isAllowed(size, null)
    }
    private fun hasSupportedConfig(request: ImageRequest): Boolean {
        // An empty request.J() accepts any config; otherwise the config must be in
        // supportedConfigs.
        return request.J().isEmpty() || request.j() in supportedConfigs
    }
    companion object {
        @JvmField
        val supportedConfigs: Array<Bitmap.Config> = if (Build.VERSION.SDK_INT >= 26) {
            arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
        } else {
            arrayOf(Bitmap.Config.ARGB_8888)
        }
    }
}
