package app.sync

import kotlinx.coroutines.flow.distinctUntilChanged

class SyncStatusRepository(val dataSource: SyncStatusDataSource) {

    /**
     * Checks presence once, with no waiting; only MyTodosFilter is accepted here.
     */
    suspend fun isSynced(filter: SyncFilter.MyTodosFilter) =
        dataSource.fetchIsSynced(filter.name) != null

    /**
     * A flow which emits true whenever a sync status for the filter is present.
     * We only want to emit true or nothing at all.
     */
    fun waitForSync(filter: SyncFilter) =
        dataSource.observeSyncStatus(name = filter.name)
            .let { flow -> SyncStatusLocalDtoFlow(flow) }
            .let { flow -> IsSyncedFlow(flow) }
            .let { flow -> flow.distinctUntilChanged() }
}
