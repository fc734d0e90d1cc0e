/*
 * A process-wide DiskCache slot; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package app.system

import app.cache.DiskCache

object SharedHolder {
    lateinit var sharedStore: DiskCache
}
