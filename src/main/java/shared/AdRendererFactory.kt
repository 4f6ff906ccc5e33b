package shared

import com.mopub.nativeads.MoPubAdRenderer

object AdRendererFactory {

    /** The renderers of the app's native ad layouts; the ad SDK here draws none. */
    @JvmStatic
    fun getRenderers(): Array<MoPubAdRenderer> = emptyArray()
}
