/*
 * Adapts a flow of joined person-connection DTOs into a flow of PersonConnection values.
 * Collecting this flow collects the upstream, and the nested collector maps each value with
 * toPersonConnection before emitting it downstream in order.
 */
package app.connections.model

import app.cache.data.PersonConnectionJoinedLocalDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConnectionStreamMapper(
    private val upstream: Flow<PersonConnectionJoinedLocalDto?>
) : Flow<PersonConnection?> {

    override suspend fun collect(collector: FlowCollector<PersonConnection?>) {
        upstream.collect(ConnectionStreamCollector(collector))
    }

    class ConnectionStreamCollector(
        private val downstream: FlowCollector<PersonConnection?>
    ) : FlowCollector<PersonConnectionJoinedLocalDto?> {

        override suspend fun emit(value: PersonConnectionJoinedLocalDto?) {
            // A null upstream value stays null downstream, so the emission count matches the
            // upstream.
            downstream.emit(value?.toPersonConnection())
        }
    }
}
