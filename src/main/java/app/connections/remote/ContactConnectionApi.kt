package app.connections.remote

import com.brivotor.app.connectioncreation.model.remote.CreateOrganizationConnectionRemoteDto
import com.brivotor.app.connectioncreation.model.remote.CreatePersonConnectionRemoteDto
import com.brivotor.app.connections.model.remote.OrganizationConnectionRemoteDto
import com.brivotor.app.connections.model.remote.PersonConnectionRemoteDto
import com.brivotor.app.network.ResultRemoteDto
import ut.a_2
import ut.o_2

/**
 * Remote endpoints for creating contact connections, one for a person and one for an organization.
 */
interface ContactConnectionApi {
    /**
     * Posts the DTO as the request body to the person endpoint.
     */
    @o_2("v1/contacts/person")
    suspend fun createPersonConnection(
        @a_2 dto: CreatePersonConnectionRemoteDto,
    ): ResultRemoteDto<PersonConnectionRemoteDto>

    /**
     * Same as above, for the organization endpoint.
     */
    @o_2("v1/contacts/organization")
    suspend fun createOrganizationConnection(
        @a_2 dto: CreateOrganizationConnectionRemoteDto,
    ): ResultRemoteDto<OrganizationConnectionRemoteDto>
}
