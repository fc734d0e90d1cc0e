/*
 * Keys a File by its path, plus ':' and its last-modified time when includeModifiedTime is set, so
 * an edited file gets a new key.
 */
package app.cache.keys

import app.cache.core.CacheRequest
import java.io.File

internal class FileCacheKeyer(
    private val includeModifiedTime: Boolean,
) : CacheKeyer {

    override fun key(data: Any, request: CacheRequest): String {
        val file = data as File
        return if (includeModifiedTime) "${file.path}:${file.lastModified()}" else file.path
    }
}
