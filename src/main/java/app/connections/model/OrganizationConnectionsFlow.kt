package app.connections.model

import app.util.unwrapAll
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes every list through unwrapAll before handing it on; nothing is filtered or held back here.
 */
internal class OrganizationConnectionsFlow<T>(
    private val downstream: FlowCollector<List<T>>,
) : FlowCollector<List<T>> {
    override suspend fun emit(value: List<T>) {
        downstream.emit(value.unwrapAll())
    }
}
