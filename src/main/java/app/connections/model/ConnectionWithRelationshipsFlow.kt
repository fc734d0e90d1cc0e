package app.connections.model

import app.cache.data.PersonWithRelationshipsLocalDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps a nullable person-with-relationships flow; each upstream value, including null, produces
 * exactly one downstream emission.
 */
internal class ConnectionWithRelationshipsFlow(
    val source: Flow<PersonWithRelationshipsLocalDto?>,
) : Flow<PersonConnectionWithRelationships?> {
    override suspend fun collect(collector: FlowCollector<PersonConnectionWithRelationships?>) {
        source.collect(ConnectionWithRelationshipsCollector(collector))
    }

    internal class ConnectionWithRelationshipsCollector(
        private val collector: FlowCollector<PersonConnectionWithRelationships?>,
    ) : FlowCollector<PersonWithRelationshipsLocalDto?> {
        override suspend fun emit(value: PersonWithRelationshipsLocalDto?) {
            // Null input is forwarded as null.
            val result = value?.toDomain()
            collector.emit(result)
        }
    }
}
