/*
 * Cache strategy that stores nothing: lookups always miss, writes and trims are ignored, and no
 * bitmap is reported as held.
 */
package app.core

import android.graphics.Bitmap

import coil.memory.MemoryCache

object NoOpBitmapCache : CacheStrategy {
    override fun get(key: MemoryCache.Key): CacheEntry.Value? = null
    override fun set(key: MemoryCache.Key, bitmap: Bitmap, isSampled: Boolean, cacheSize: Int) {}
    override fun containsBitmap(bitmap: Bitmap): Boolean = false
    override fun trimToLevel(level: Int) {}
}
