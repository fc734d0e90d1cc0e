/*
 * Turns a flow of cached person detail records into a flow of PersonConnectionWithDetail by
 * wrapping each downstream collector. Every upstream value is converted with toDto and re-emitted
 * in order, and a null record passes through as null.
 */
package app.connections.model

import app.cache.data.PersonWithDetailLocalDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectionDetailFlow(
    val source: Flow<PersonWithDetailLocalDto?>,
) : Flow<PersonConnectionWithDetail?> {
    override suspend fun collect(collector: FlowCollector<PersonConnectionWithDetail?>) {
        source.collect(ConnectionDetailCollector(collector))
    }

    internal class ConnectionDetailCollector(
        private val collector: FlowCollector<PersonConnectionWithDetail?>,
    ) : FlowCollector<PersonWithDetailLocalDto?> {
        override suspend fun emit(value: PersonWithDetailLocalDto?) {
            val personConnection = value?.toDto()
            collector.emit(personConnection)
        }
    }
}
