/*
 * Keeps in-memory maps of person and organization connections keyed by connection id, filled by
 * two DAO flows that init launches on the given scope. Each emission replaces a whole map rather
 * than merging into it; clean empties both maps.
 */
package app.connections.model

import identifiers.Identifier
import app.data.CleanupStep
import app.cache.data.PersonDetailSyncDao
import app.cache.data.PersonSyncDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.UUID

class ConnectionsCache(
    personDetailSyncDao: PersonDetailSyncDao,
    personSyncDao: PersonSyncDao,
    scope: CoroutineScope,
) : CleanupStep {
    var personConnections = mapOf<Identifier<Connection, UUID>, PersonConnectionWithDetail>()
    var organizationConnections = mapOf<Identifier<Connection, UUID>, OrganizationConnectionWithDetail>()

    /**
     * Rebuilt on every read from the organization map's connections, keyed by connection id.
     */
    val personsByName get() = organizationConnections.values.map(OrganizationConnectionWithDetail::connection)
        .associateBy { it.connectionId }

    /**
     * Rebuilt on every read from the person map's connections, keyed by connection id.
     */
    val organizationsByName get() = personConnections.values.map(PersonConnectionWithDetail::connection)
        .associateBy { it.connectionId }

    fun setOrganizationConnections(connections: List<OrganizationConnectionWithDetail>) {
        // If two entries share a connection id, the later one wins.
        this.organizationConnections = connections.associateBy { it.connection.connectionId }
    }

    fun setPersonConnections(connections: List<PersonConnectionWithDetail>) {
        this.personConnections = connections.associateBy { it.connection.connectionId }
    }

    init {
        // distinctUntilChanged skips equal consecutive lists, and catch ends a failing flow
        // without rethrowing, leaving the last map in place.
        ConnectionsFlowMapper(personDetailSyncDao.observeDetailProjects().distinctUntilChanged())
            .onEach(::setPersonConnections)
            .catch { }
            .launchIn(scope)
        MappedConnectionsFlow(personSyncDao.observeConnections().distinctUntilChanged())
            .onEach(::setOrganizationConnections)
            .catch { }
            .launchIn(scope)
    }

    /**
     * The flows keep running, so the next emission fills the maps again.
     */
    override suspend fun clean() {
        personConnections = mapOf()
        organizationConnections = mapOf()
    }
}
