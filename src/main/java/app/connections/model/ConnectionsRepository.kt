/*
 * Gives the app one access point for person and organization connections: it reads from an
 * in-memory cache and two DAOs, and it stores changes that come back from the remote contacts API.
 * The observe functions follow a sync status stream for each kind. Each non-null status restarts a
 * loader through transformLatest, and a helper passed to onStart runs before any status arrives.
 * One-shot reads check the cache before the DAOs. Writes call the remote API first and store only
 * what it returns, so a call that throws stores nothing.
 */
package app.connections.model

import app.cache.data.HideConnectionUpdateLocalDto
import app.cache.data.PersonDetailSyncDao
import app.cache.data.PersonSyncDao
import identifiers.Identifier
import com.airbnb.epoxy.i0_2
import app.contacts.ContactsApi
import app.sync.IsSyncedFlow
import app.sync.SyncStatusLocalDtoFlow
import app.sync.SyncStatusRepository
import com.brivotor.app.connections.model.remote.HideConnectionRemoteDto
import com.brivotor.app.connections.model.remote.UpdateOrganizationConnectionRemoteDto
import com.brivotor.app.connections.model.remote.UpdatePersonConnectionRemoteDto
import java.util.UUID
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flow
import app.projects.Project
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart

/**
 * Keeps no mutable state of its own. The cache and DAOs passed in are the shared state, and each
 * helper built in the observe functions receives this repository to reach them.
 */
class ConnectionsRepository(
    private val remoteApi: ContactsApi,
    val personDao: PersonDetailSyncDao,
    val organizationDao: PersonSyncDao,
    val cache: ConnectionsCache,
    private val connectionMapper: ConnectionDtoMapper,
    private val dataStore: SyncStatusRepository,
    private val remoteMapper: ConnectionDtoMapper
) {

    /**
     * Combine emits nothing until both the organization and person flows have emitted once, then
     * emits again whenever either one changes.
     */
    fun observeAllConnections() =
        combine(
            observeOrganizationConnections(),
            observePersonConnections(),
            AllConnectionsCombiner()::invoke
        )

    /**
     * Pairs the two relationship-carrying flows in the same way as observeAllConnections.
     */
    fun observeAllConnectionsWithRelationships() =
        combine(
            observeOrganizationConnectionsWithRelationships(),
            observePersonConnectionsWithRelationships(),
            AllConnectionsWithRelationshipsCombiner()::invoke
        )

    /**
     * Null statuses are dropped. Each new status cancels the previous transformLatest block before
     * starting it again, so only the work for the latest status runs.
     */
    private fun observeOrganizationConnections() =
        IsSyncedFlow(SyncStatusLocalDtoFlow(dataStore.dataSource.observeSyncStatus("organizationConnections")))
            .filterNotNull().transformLatest(OrganizationConnectionsFlatMap(this)::invoke)
            .onStart(OrganizationConnectionsEmitter(this)::invoke)

    /**
     * Uses the same "organizationConnections" status key as observeOrganizationConnections, so
     * both restart on the same status changes.
     */
    private fun observeOrganizationConnectionsWithRelationships() =
        IsSyncedFlow(SyncStatusLocalDtoFlow(dataStore.dataSource.observeSyncStatus("organizationConnections")))
            .filterNotNull().transformLatest(WithRelationshipsFlatMap(this)::invoke)
            .onStart(ConnectionsSnapshotEmitter(this)::invoke)

    /**
     * Public, unlike the organization variant, and keyed by the "connections" status.
     */
    fun observePersonConnections() =
        IsSyncedFlow(SyncStatusLocalDtoFlow(dataStore.dataSource.observeSyncStatus("connections")))
            .filterNotNull().transformLatest(PersonConnectionsFlatMapper(this)::invoke)
            .onStart(PersonConnectionsLoader(this)::invoke)

    /**
     * Here onStart takes PersonRelationshipsStream's collect rather than an invoke method.
     */
    private fun observePersonConnectionsWithRelationships() =
        IsSyncedFlow(SyncStatusLocalDtoFlow(dataStore.dataSource.observeSyncStatus("connections")))
            .filterNotNull().transformLatest(
                PersonConnectionsWithRelationshipsFlatMapper(
                    this
                )::invoke
            )
            .onStart(PersonRelationshipsStream(this)::collect)

    /**
     * The person lookup runs first, and the organization lookup runs only when it yields null.
     */
    suspend fun getConnection(connectionId: Identifier<Connection, UUID>): Connection? =
        getPersonConnection(connectionId) ?: getOrganizationConnection(connectionId)

    suspend fun getConnections(connectionIds: List<Identifier<Connection, UUID>>): List<Connection> {

        // For ids [a, b] with a cached and b not, a is added, the check on b fails, all() stops,
        // and the partial list is dropped. An empty id list makes all() true and returns an empty
        // list without calling the DAOs. An id present in both maps is added once, from
        // organizationsByName, because || stops at the first hit.
        val cachedConnections = arrayListOf<Connection>()

        // The cache is used only when every requested connection is in it
        val fromCache = connectionIds.all { connectionId ->
            cache.organizationsByName[connectionId]?.let(cachedConnections::add) != null
                    || cache.personsByName[connectionId]?.let(cachedConnections::add) != null
        }

        if (fromCache) {
            return cachedConnections
        }

        // A single miss sends the whole id list to both DAOs, not only the missing ids.
        val personConnections =
            personDao.upsertDetailUsers(connectionIds.map(Identifier<Connection, UUID>::value))
        val organizationConnections =
            organizationDao.upsertUsers(connectionIds.map(Identifier<Connection, UUID>::value))

        // Results come back organizations first, then persons, not in the order of connectionIds.
        return organizationConnections.map { it.toConnection() } + personConnections.map { it.toPersonConnection() }

    }

    /**
     * The cache match compares each organization's user email with name; a null user never
     * matches. Only when nothing matches is personDao searched by name, and its result is wrapped
     * in an Identifier.
     */
    suspend fun findConnectionId(name: String): Identifier<Connection, UUID>? =
        cache.organizationsByName.values.find {
            it.user?.emailAddress == name
        }?.connectionId ?: personDao.findDetailByName(name)?.let(::Identifier)

    /**
     * Both sources stay active; the connection is whichever of them holds it (the other side's
     * null does not replace it). Each one starts with its cached value for this id.
     */
    fun observeConnection(connectionId: Identifier<Connection, UUID>) =
        combine(
            ConnectionStreamMapper(personDao.observeDetail(connectionId.value))
                .onStart(ConnectionLoader(this, connectionId)::invoke),
            ConnectionFlowMapper(organizationDao.observePerson(connectionId.value))
                .onStart(ConnectionStreamLambda(this, connectionId))
        ) { person, organization -> person ?: organization }

    /** One organization with its relationships, as stored; null while it is not stored. */
    fun observeOrganization(connectionId: Identifier<Connection, UUID>): Flow<OrganizationConnectionWithRelationships?> =
        organizationDao.observeProperties(connectionId.value).map { it?.toOrganization() }

    /** One person with their relationships, as stored; null while they are not stored. */
    fun observePerson(connectionId: Identifier<Connection, UUID>): Flow<PersonConnectionWithRelationships?> =
        flow { personDao.observeDetailExtras(connectionId.value).collect(PersonConnectionWithRelationshipsCollector(this)) }

    /** The projects a person or organization relates to, as stored. */
    fun observeRelatedProjectIds(connectionId: Identifier<Connection, UUID>): Flow<List<Identifier<Project, UUID>>> =
        merge(
            personDao.observeDetailRelations(connectionId.value).map { it?.toDto()?.relatedProjectIds },
            organizationDao.observeRelationships(connectionId.value).map { it?.toDomain()?.relatedProjectIds },
        ).filterNotNull()

    /**
     * The cache side here is cache.personsByName, keyed by connection id. On a miss, the
     * organizationDao row found by UUID is converted with toConnection.
     */
    suspend fun getOrganizationConnection(connectionId: Identifier<Connection, UUID>): Connection? =
        cache.personsByName[connectionId]
            ?: organizationDao.findUserByUuid(connectionId.value)?.toConnection()

    /**
     * The cache side here is cache.organizationsByName. On a miss, the personDao row found by UUID
     * is converted with toPersonConnection.
     */
    suspend fun getPersonConnection(connectionId: Identifier<Connection, UUID>): Connection? =
        cache.organizationsByName[connectionId]
            ?: personDao.findDetailByUuid(connectionId.value)?.toPersonConnection()

    /**
     * The local record is written only after the remote call returns, using the server's result.
     */
    suspend fun hideConnection(connectionId: Identifier<Connection, UUID>) {
        remoteApi.hideConnection(i0_2.c(connectionId)).apply {
            saveConnectionVisibility(result)
        }
    }

    /**
     * Works like hideConnection: the stored hidden flag comes from the server response, not from
     * which method was called.
     */
    suspend fun unhideConnection(connectionId: Identifier<Connection, UUID>) {
        remoteApi.unhideConnection(i0_2.c(connectionId)).apply {
            saveConnectionVisibility(result)
        }
    }

    /**
     * A null is_hidden counts as not hidden, since only an explicit true sets isHidden. The record
     * is written through personDao whatever the kind of connection.
     */
    suspend fun saveConnectionVisibility(remoteDto: HideConnectionRemoteDto) =
        HideConnectionUpdateLocalDto(
            connectionGuid = remoteDto.contact_guid,
            isHidden = remoteDto.is_hidden == true,
            sortingProperties = remoteDto.props
        ).run {
            personDao.insertDetailLinks(this)
        }

    /**
     * What is saved is the connection the server returns, mapped by connectionMapper, not the
     * remoteDto that was sent.
     */
    suspend fun updateOrganizationConnection(
        connectionId: Identifier<Connection, UUID>,
        remoteDto: UpdateOrganizationConnectionRemoteDto
    ) {
        remoteApi.updateOrganizationConnection(i0_2.c(connectionId), remoteDto)
            .result
            .let { connectionMapper.toOrganizationConnection(it) }
            .also { organizationDao.savePerson(it) }
    }

    /**
     * Same sequence as updateOrganizationConnection, saving through personDao.savePersonDetail.
     */
    suspend fun updatePersonConnection(
        connectionId: Identifier<Connection, UUID>,
        remoteDto: UpdatePersonConnectionRemoteDto
    ) {
        remoteApi.updatePersonConnection(i0_2.c(connectionId), remoteDto)
            .result
            .let { connectionMapper.toPersonConnection(it) }
            .also { personDao.savePersonDetail(it) }
    }
}
