/*
 * Abstract store of sync statuses keyed by filter name; the repository reads a null status as not
 * synced.
 */
package app.sync

import kotlinx.coroutines.flow.Flow

abstract class SyncStatusDataSource {
    abstract suspend fun fetchIsSynced(name: String): SyncStatusLocalDto?
    abstract fun observeSyncStatus(name: String): Flow<SyncStatusLocalDto?>
    abstract suspend fun saveSyncStatus(dto: SyncStatusLocalDto)
}
