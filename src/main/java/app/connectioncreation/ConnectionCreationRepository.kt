/*
 * Creates organization and person connections through the remote API and caches each result
 * locally. Each public method builds a request, awaits the remote call, casts the response's
 * result to the expected remote type, maps it, saves the mapped value to a DAO, then returns a
 * domain value. If the remote call or the cast throws, nothing is saved.
 */
package app.connectioncreation

import app.cache.data.PersonConnectionJoinedLocalDto
import app.cache.data.PersonDetailSyncDao
import app.cache.data.PersonSyncDao
import app.connections.model.ConnectionDtoMapper
import app.connections.remote.ContactConnectionApi
import com.brivotor.app.connectioncreation.model.remote.CreateOrganizationConnectionRemoteDto
import com.brivotor.app.connectioncreation.model.remote.CreatePersonConnectionRemoteDto
import com.brivotor.app.connections.model.remote.OrganizationConnectionRemoteDto
import com.brivotor.app.connections.model.remote.PersonConnectionRemoteDto

class ConnectionCreationRepository(
    private val remoteApi: ContactConnectionApi,
    private val personDao: PersonDetailSyncDao,
    private val organizationDao: PersonSyncDao,
    private val mapper: ConnectionDtoMapper


) {
    /**
     * Saves through organizationDao, then returns only the connection part of the mapped value,
     * converted by toConnection.
     */
    suspend fun createOrganizationConnection(name: String, notes: String) = CreateOrganizationConnectionRemoteDto(name, notes).let { dto -> remoteApi.createOrganizationConnection(dto) }
        .let { it.result as OrganizationConnectionRemoteDto }
        .let { mapper.toOrganizationConnection(it) }
        .also { organizationDao.savePerson(it) }
        .let { it.connection.toConnection() }

    /**
     * Nullable fields are passed as given, and the result is rebuilt as a joined local DTO from
     * the saved value's connection and user.
     */
    suspend fun createPersonConnection(details: ConnectionDetails) = CreatePersonConnectionRemoteDto(
        details.emailAddress, details.firstName, details.lastName)
        .let { remoteApi.createPersonConnection(it) }
        .let { it.result as PersonConnectionRemoteDto }

        .let { it.savePerson() }

        .let { PersonConnectionJoinedLocalDto(it.connection, it.user)
            .toPersonConnection() }

    /**
     * Returns the mapped value so the caller can keep using what was stored.
     */
    private suspend fun PersonConnectionRemoteDto.savePerson() = mapper.toPersonConnection(this)
        .also { personDao.savePersonDetail(it) }
}
