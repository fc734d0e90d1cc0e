package app.sync

import app.theme.toFlow
import kotlinx.coroutines.flow.y_2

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
        dataSource.observeSyncStatus(name = filter.name).toFlow()
            .let { flow -> SyncStatusLocalDtoFlow(flow) }
            .let { flow -> IsSyncedFlow(flow) }
            .let { flow -> y_2(flow) }
}
