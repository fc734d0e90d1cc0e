package app.navigation.state

import app.data.CleanupStep as Cleanable

/**
 * Holds its own private map, separate from any TokenStore, and only clears it.
 */
class TokenStoreCleaner : Cleanable {

    private val values = mutableMapOf<String, Any?>()

    /**
     * Removes all remaining values from this store.
     */
    override suspend fun clean() {
        values.clear()
    }
}
