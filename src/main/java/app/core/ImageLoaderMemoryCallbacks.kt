/*
 * Ties a coil image loader, held only weakly, to system memory callbacks and network status. Trim
 * and low-memory events pass the level on to the loader, network changes update the cached online
 * flag, and any callback that finds the loader collected calls dispose to unregister itself and
 * shut the observer down.
 */
package app.core

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import coil.RealImageLoader
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class ImageLoaderMemoryCallbacks(
    imageLoader: RealImageLoader,
    private val context: Context,
    observeNetwork: Boolean
) : ComponentCallbacks2, NetworkListener {

    private val loaderRef = WeakReference(imageLoader)

    init {
        imageLoader.i()
    }

    private val networkObserver = NetworkStatus.create(context, observeNetwork, this, null)
    @Volatile
    private var networkOnline = networkObserver.isOnline()
    private val disposed = AtomicBoolean(false)

    init {
        context.registerComponentCallbacks(this)
    }

    override fun onNetworkChange(connected: Boolean) {
        val realImageLoader = loaderRef.get()
        if (realImageLoader == null) {
            dispose()
            return
        }
        networkOnline = connected
        realImageLoader.i()
    }

    fun isNetworkOnline(): Boolean = networkOnline

    fun dispose() {
        // getAndSet lets only the first call unregister and shut down, even when several callbacks
        // race.
        if (disposed.getAndSet(true)) {
            return
        }
        context.unregisterComponentCallbacks(this)
        networkObserver.shutdown()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (loaderRef.get() == null) {
            dispose()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onLowMemory() {
        onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
    }

    override fun onTrimMemory(level: Int) {
        val realImageLoader = loaderRef.get()
        if (realImageLoader == null) {
            dispose()
        } else {
            realImageLoader.m(level)
        }
    }

    companion object Companion
}
