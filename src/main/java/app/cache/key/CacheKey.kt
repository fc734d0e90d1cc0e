/*
 * Identifies a cache entry by a key, an optional alias and a version, with value equality over all
 * three, so keys built separately still match in hash-based lookups.
 */
package app.cache.key

import app.compat.PromptMapper
import app.util.PageSizes

public class CacheKey(public val key: PromptMapper<String>, public val alias: String?, public val version: Int) :
    BaseCacheKey() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CacheKey) return false

        if (key != other.key) return false
        if (alias != other.alias) return false
        if (version != other.version) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + (alias?.hashCode() ?: 0)
        // The version is hashed through PageSizes.hashCodeOf, and a null alias adds 0 to the hash.
        result = 31 * result + PageSizes.hashCodeOf(version)
        return result
    }
}
