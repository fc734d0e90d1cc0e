/*
 * Keeps the local copy of a user's person and organization connections in step with the remote
 * contacts API. Each fetch maps remote DTOs through the mapper, writes the domain form into the
 * shared ConnectionsCache, saves the mapped entities through a DAO and, for full syncs, records a
 * sync status under a fixed key. Single-item syncs merge one entry into the cache maps instead of
 * replacing them. Every public sync ends by reporting connection and prompt counts, read back from
 * the cache, as analytics user properties.
 */
package app.connections.model

import com.airbnb.epoxy.i0_2
import com.brivotor.app.connections.model.remote.OrganizationConnectionRemoteDto
import com.brivotor.app.connections.model.remote.PersonConnectionRemoteDto
import app.analytics2.AnalyticsUserProperty
import app.analytics2.UserAnalyticsTracker
import app.cache.data.PersonDetailSyncDao
import app.cache.data.PersonSyncDao
import app.contacts.ContactsApi
import identifiers.Identifier
import app.sync.SyncStatusRepository
import app.sync.SyncStatusLocalDto
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import java.util.UUID

class ConnectionsSynchronizer(
    val remoteApi: ContactsApi,
    val personDao: PersonDetailSyncDao,
    val organizationDao: PersonSyncDao,
    val connectionsCache: ConnectionsCache,
    val syncStatusRepository: SyncStatusRepository,
    val mapper: ConnectionDtoMapper,
    val analyticsReporter: UserAnalyticsTracker
) {

    /**
     * Fetches the complete organization list and hands it to organizationsFetched, which replaces
     * the cache contents instead of merging.
     */
    private suspend fun fetchOrganizations() {
        val result = remoteApi.getOrganizationConnections().result
        organizationsFetched(result)
    }

    /**
     * The sync status is saved last, so it is recorded only if the cache and DAO writes did not
     * throw.
     */
    private suspend fun organizationsFetched(result: List<OrganizationConnectionRemoteDto>) {
        val organizations = result.map { mapper.toOrganizationConnection(it) }
        val cachedOrganizations = organizations.map { it.toDomain() }
        connectionsCache.setOrganizationConnections(cachedOrganizations)
        organizationDao.savePersons(organizations)
        syncStatusRepository.dataSource.saveSyncStatus(SyncStatusLocalDto("organizationConnections"))
    }

    private suspend fun fetchPeople() {
        val result = remoteApi.getPersonConnections(withBlankEmails = true).result
        peopleFetched(result)
    }

    /**
     * Follows the same order as organizationsFetched, but records its status under the key
     * "connections".
     */
    private suspend fun peopleFetched(result: List<PersonConnectionRemoteDto>) {
        val people = result.map { mapper.toPersonConnection(it) }
        val cachedPeople = people.map { it.toDto() }
        connectionsCache.setPersonConnections(cachedPeople)
        personDao.savePersonDetails(people)
        syncStatusRepository.dataSource.saveSyncStatus(SyncStatusLocalDto("connections"))
    }

    /**
     * Merges one organization into the cache by connectionId: an entry with the same id is
     * replaced and all other entries are kept.
     */
    private suspend fun organizationFetched(result: OrganizationConnectionRemoteDto): OrganizationConnectionWithDetail {
        val organizationCache = mapper.toOrganizationConnection(result)
        val organizationConnection = organizationCache.toDomain()

        connectionsCache.organizationConnections =
            connectionsCache.organizationConnections.toMutableMap().apply {
                put(organizationConnection.connection.connectionId, organizationConnection)
            }

        organizationDao.savePerson(organizationCache)

        return organizationConnection
    }

    private suspend fun personFetched(result: PersonConnectionRemoteDto): PersonConnectionWithDetail {
        val personCache = mapper.toPersonConnection(result)
        val personConnection = personCache.toDto()

        // Builds a new map from a copy of the current one. A person already cached under this
        // connectionId is overwritten.
        connectionsCache.personConnections = connectionsCache.personConnections.toMutableMap().apply {
            put(personConnection.connection.connectionId, personConnection)
        }

        personDao.savePersonDetail(personCache)

        return personConnection
    }

    /**
     * Total counts people plus organizations, so 3 people and 2 organizations give "5". The prompt
     * sums cover organizations only: created counts of 4 and 1 give threadsOut "5". Each value is
     * sent as a string.
     */
    fun reportCounts() {
        val organizationConnections = connectionsCache.organizationsByName.values.toList()
        val personConnections = connectionsCache.personsByName.values
        val total = personConnections.size + organizationConnections.size
        val outgoingPrompts = organizationConnections.sumOf { it.promptsCreatedCount }.toString()
        val incomingPrompts = organizationConnections.sumOf { it.promptsReceivedCount }.toString()

        analyticsReporter.setUserProperties(arrayOf(
            AnalyticsUserProperty("contacts", total.toString()),
            AnalyticsUserProperty("threadsOut", outgoingPrompts),
            AnalyticsUserProperty("threadsIn", incomingPrompts),
        ))
    }

    /**
     * Both fetches run concurrently. joinAll makes reportCounts see both results. If either fetch
     * throws, coroutineScope cancels the other and no counts are reported.
     */
    suspend fun syncAll() {
        coroutineScope {
            listOf(
                launch { fetchPeople() },
                launch { fetchOrganizations() }
            ).joinAll()
            reportCounts()
        }
    }

    /**
     * Runs the same steps as fetchPeople, then reports counts.
     */
    suspend fun syncAllPeople() {
        val personConnections = remoteApi.getPersonConnections(withBlankEmails = true).result
        peopleFetched(personConnections)
        reportCounts()
    }

    suspend fun syncPerson(
        identifier: Identifier<Connection, UUID>,
        includeHidden: Boolean
    ): PersonConnectionWithDetail {
        val personConnection =
            remoteApi.getPersonConnection(i0_2.c(identifier), includeHidden).result

        // Counts are reported after the cache update, so they include the new or replaced entry.
        return personFetched(personConnection).also { reportCounts() }
    }

    suspend fun syncOrganization(identifier: Identifier<Connection, UUID>): OrganizationConnectionWithDetail {
        val organizationConnection =
            remoteApi.getOrganizationConnection(i0_2.c(identifier)).result

        return organizationFetched(organizationConnection).also { reportCounts() }
    }


    // Re-syncs all people as soon as one of the given connections has no stored detail.
    suspend fun removeStaleConnections(connectionIdentifiers: ArrayList<Identifier<Connection, UUID>>) {
        // Collects the UUIDs returned by personDao into a set, so each identifier is checked by
        // its value.
        val allConnections: Set<UUID> =
            personDao.upsertPersonDetail().toTypedArray().toSet()

        for (id in connectionIdentifiers) {
            // The first identifier missing from the set triggers one full people resync and ends
            // the loop. An empty list does nothing.
            if (!allConnections.contains(id.value)) {
                syncAllPeople()
                return
            }
        }
    }
}
