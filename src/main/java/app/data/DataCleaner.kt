package app.data

import hr.a_2

/**
 * Responsible for cleaning all known user data stores.
 *
 * Each step is executed sequentially.
 */
class DataCleaner(private val userDataStores: a_2<@JvmSuppressWildcards Set<CleanupStep>>) {
    /**
     * Steps run in set order; a throwing step stops the remaining ones.
     */
    suspend fun cleanAll() {
        for (step in userDataStores.get()) {
            step.clean()
        }
    }
}
