package app.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The stored sync status of one name, as its observers read it.
 */
fun Flow<SyncStatusLocalDto?>.asFlow(): Flow<SyncStatusLocalDto?> = this

/**
 * Whether a sync status is stored: true once the name has been synced.
 */
fun Flow<SyncStatusLocalDto?>.isSynced(): Flow<Boolean> = map { it != null }
