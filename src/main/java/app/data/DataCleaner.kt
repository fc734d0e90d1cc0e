package app.data

import javax.inject.Provider

/**
 * Responsible for cleaning all known user data stores.
 *
 * Each step is executed sequentially.
 */
class DataCleaner(private val userDataStores: Provider<@JvmSuppressWildcards Set<CleanupStep>>) {
    /**
     * Steps run in set order; a throwing step stops the remaining ones.
     */
    suspend fun cleanAll() {
        for (step in userDataStores.get()) {
            step.clean()
        }
    }
}
