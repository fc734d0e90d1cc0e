package app.navigation.state

import app.data.CleanupStep

/**
 * A transient store for values associated with one-time keys. All remaining values are
 * removed by [clean].
 */
class TokenStore : CleanupStep {

    /**
     * Nullable values are allowed, so a null from take can mean either a stored null or an absent
     * token; use hasToken to tell them apart.
     */
    private val values = mutableMapOf<String, Any?>()

    /**
     * Checks if an item with a given [token] is available.
     *
     * @param token The key to check.
     */
    fun hasToken(token: String): Boolean = values.containsKey(token)

    /**
     * Saves an [item] with the given [token] as a key. The value is removed again, once
     * it was retrieved using [take]
     *
     * @param item The item to associate with the [token]
     * @param token The key used to store the item.
     */
    fun store(item: Any?, token: String) {
        values[token] = item
    }

    /** The same as [store], by the name the Java toolbar listener (app/connectiondetail/MultiActionListener) calls. */
    fun publish(item: Any?, token: String) = store(item, token)

    fun setResult(item: Any?, token: String) = store(item, token)

    /**
     * Retrieves the item previously stored using the given [token] as a key.
     *
     * @param token The key to use for the look-up. Once the value associated with this key is
     * retrieved, the key will be removed from this store.
     */
    @Suppress("UNCHECKED_CAST")
    fun <DataT> take(token: String): DataT? {
        // The read happens before removal, so a second take with the same token returns null. The
        // cast is unchecked, so a wrong DataT fails only where the result is used.
        return values[token].also {
            values.remove(token)
        } as DataT?
    }

    /**
     * Removes all remaining values from this store.
     */
    override suspend fun clean() {
        // Runs from the Cleanable contract; afterwards hasToken is false for every token.
        values.clear()
    }
}
