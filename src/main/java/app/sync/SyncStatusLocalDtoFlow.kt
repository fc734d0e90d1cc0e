package app.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the non-null sync statuses of the upstream.
class SyncStatusLocalDtoFlow(private val upstream: Flow<SyncStatusLocalDto?>) : Flow<SyncStatusLocalDto> {

    /**
     * Null emissions are dropped, so a collector sees nothing until a status exists.
     */
    override suspend fun collect(collector: FlowCollector<SyncStatusLocalDto>) {
        upstream.collect {
            if (it != null) {
                collector.emit(it)
            }
        }
    }
}
