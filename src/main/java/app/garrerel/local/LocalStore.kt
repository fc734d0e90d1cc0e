package app.garrerel.local

import kotlinx.coroutines.flow.Flow

/**
 * Storage of the smart views and their counts.
 */
abstract class LocalStore {
    /**
     * Emits every stored entry, and again whenever the SmartView table changes.
     */
    abstract fun observeAll(): Flow<List<LocalEntry>>

    /**
     * Replaces all stored entries with the given ones, in one transaction.
     */
    abstract suspend fun replaceAll(entries: List<LocalEntry>)
}
