package app.connections.flow

import app.connections.model.Connection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActiveMembersFlow(private val upstream: Flow<List<Connection>>) : Flow<List<Connection>> {

    /**
     * Each upstream list is re-emitted with only the hidden connections; an empty
     * result is still emitted, never skipped.
     */
    override suspend fun collect(collector: FlowCollector<List<Connection>>) = upstream.collect(FilterCollector(collector))

    private class FilterCollector(
            private val downstream: FlowCollector<List<Connection>>,
    ) : FlowCollector<List<Connection>> {
        override suspend fun emit(value: List<Connection>) = downstream.emit(
                value.filter { it.isHidden }
        )
    }
}
