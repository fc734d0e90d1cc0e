package app.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits true for every sync status the upstream delivers.
class IsSyncedFlow(private val upstream: SyncStatusLocalDtoFlow) : Flow<Boolean> {

    /**
     * Never emits false; a collector keeps waiting until a status arrives.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect {
            collector.emit(true)
        }
    }
}
