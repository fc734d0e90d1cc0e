package app.cache.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that emits whether the upstream count is greater than zero.
 */
class HasRelationshipsFlow(private val upstream: Flow<Int>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call wraps the new collector, so the mapping runs once for each upstream
        // emission.
        upstream.collect(Collector(collector))
    }

    class Collector<T>(private val downstream: FlowCollector<Boolean>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast throws if the upstream emits a value that is not a Number. Zero and
            // negative counts both map to false.
            downstream.emit((value as Number).toInt() > 0)
        }
    }
}
