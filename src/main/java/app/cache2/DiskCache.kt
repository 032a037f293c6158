/*
 * Wraps an optional disk LRU cache behind the BaseCache contract and rejects a cache path that is
 * not a directory. The synchronized lruCache getter and close() share the closed flag, so once
 * close runs, every later lruCache access throws IllegalStateException.
 */
package app.cache2

import bytes.io.BytesIo
import bytes.io.DiskLruCache
import util.BitmapConfigs
import java.io.File

class DiskCache(
    var cache: DiskLruCache?,
    cacheDirectory: File,
    override val config: BaseCache.CacheConfig
) : BaseCache() {
    init {
        require(cacheDirectory.isDirectory) { "cacheDirectory must be a directory." }
    }

    var closed = false

    override val lruCache: DiskLruCache
        @Synchronized get() {
            check(!closed) { "closed" }
            cache?.let {
                return it
            }
            // There is no backing file to reopen, so a missing cache fails here.
            BytesIo.fileSystem.open(null!!)
            throw NullPointerException()
        }

    @Synchronized
    override fun close() {
        closed = true
        cache?.let { BitmapConfigs.closeCache(it) }
    }
}
