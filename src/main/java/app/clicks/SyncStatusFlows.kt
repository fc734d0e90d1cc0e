package app.clicks

import app.sync.SyncStatusDataSource
import app.sync.SyncStatusLocalDto
import kotlinx.coroutines.flow.Flow

/** The stored sync status under [name] as a flow (null until that sync has run once). */
fun SyncStatusDataSource.asFlow(name: String): Flow<SyncStatusLocalDto?> = observeSyncStatus(name)
