package app.connections.model

import identifiers.Identifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.UUID

/** The organizations among these connections, again whenever the stored connections change. */
fun ConnectionsRepository.observeOrganizationConnections(connectionIds: List<Identifier<Connection, UUID>>): Flow<List<OrganizationConnection>> =
    observeAllConnections().map { all -> all.filterIsInstance<OrganizationConnection>().filter { it.connectionId in connectionIds } }

/** The people among these connections, again whenever the stored people change. */
fun ConnectionsRepository.observePersonConnections(connectionIds: List<Identifier<Connection, UUID>>): Flow<List<PersonConnection>> =
    observePersonConnections().map { all -> all.filter { it.connectionId in connectionIds } }
