/*
 * Declares Retrofit endpoints for creating contact connections. Each suspend method POSTs its
 * creation DTO as the request body and returns the created person or organization connection
 * wrapped in ResultRemoteDto.
 */
package app.connections.remote

import com.brivotor.app.connectioncreation.model.remote.CreateOrganizationConnectionRemoteDto
import com.brivotor.app.connectioncreation.model.remote.CreatePersonConnectionRemoteDto
import com.brivotor.app.connections.model.remote.OrganizationConnectionRemoteDto
import com.brivotor.app.connections.model.remote.PersonConnectionRemoteDto
import com.brivotor.app.network.ResultRemoteDto
import retrofit2.http.Body
import retrofit2.http.POST

interface ContactConnectionApi {
    /**
     * Relative paths are resolved against the base URL of whichever Retrofit instance builds this
     * interface.
     */
    @POST("v1/contacts/person")
    suspend fun createPersonConnection(
        @Body dto: CreatePersonConnectionRemoteDto,
    ): ResultRemoteDto<PersonConnectionRemoteDto>

    @POST("v1/contacts/organization")
    suspend fun createOrganizationConnection(
        @Body dto: CreateOrganizationConnectionRemoteDto,
    ): ResultRemoteDto<OrganizationConnectionRemoteDto>
}
