/*
 * Memory cache that does nothing: every lookup misses, stores are dropped and trimming has no
 * effect.
 */
package app.core

import android.graphics.Bitmap
import coil.memory.MemoryCache

internal object ImageMemoryCacheEmpty : ImageMemoryCache {
    override fun get(key: MemoryCache.Key): BitmapMemoryCache.Value? = null

    override fun set(key: MemoryCache.Key, bitmap: Bitmap, isSampled: Boolean) {}

    override fun trimMemory(level: Int) {}
}
