/*
 * Declares the Retrofit endpoints for listing, reading, updating, hiding and unhiding contact
 * connections under v1/contacts, split into organization and person resources. Every call is a
 * suspend function whose payload is wrapped in ResultRemoteDto, and each {id} segment takes the
 * connection's public id.
 */
package app.contacts

import com.brivotor.app.connections.model.remote.HideConnectionRemoteDto
import com.brivotor.app.connections.model.remote.OrganizationConnectionRemoteDto
import com.brivotor.app.connections.model.remote.PersonConnectionRemoteDto
import com.brivotor.app.connections.model.remote.UpdateOrganizationConnectionRemoteDto
import com.brivotor.app.connections.model.remote.UpdatePersonConnectionRemoteDto
import com.brivotor.app.network.ResultRemoteDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ContactsApi {

    @GET("v1/contacts/organization")
    suspend fun getOrganizationConnections(): ResultRemoteDto<List<OrganizationConnectionRemoteDto>>

    @GET("v1/contacts/organization/{id}")
    suspend fun getOrganizationConnection(@Path("id") publicId: String): ResultRemoteDto<OrganizationConnectionRemoteDto>

    @PUT("v1/contacts/organization/{id}")
    suspend fun updateOrganizationConnection(@Path("id") publicId: String, @Body organizationDto: UpdateOrganizationConnectionRemoteDto): ResultRemoteDto<OrganizationConnectionRemoteDto>

    /**
     * Because the parameter is a non-null Boolean, the withBlankEmails query parameter is sent on
     * every call, whether it is true or false.
     */
    @GET("v1/contacts/person")
    suspend fun getPersonConnections(@Query("withBlankEmails") withBlankEmails: Boolean): ResultRemoteDto<List<PersonConnectionRemoteDto>>

    /**
     * The detailed flag is sent as a query parameter next to the public id in the path.
     */
    @GET("v1/contacts/person/{id}")
    suspend fun getPersonConnection(@Path("id") publicId: String, @Query("detailed") detailed: Boolean): ResultRemoteDto<PersonConnectionRemoteDto>

    @PUT("v1/contacts/person/{id}")
    suspend fun updatePersonConnection(@Path("id") publicId: String, @Body personDto: UpdatePersonConnectionRemoteDto): ResultRemoteDto<PersonConnectionRemoteDto>

    /**
     * Hide and unhide use the shared {id} path with no organization or person segment, and both
     * return the same HideConnectionRemoteDto shape.
     */
    @PUT("v1/contacts/{id}/hide")
    suspend fun hideConnection(@Path("id") publicId: String): ResultRemoteDto<HideConnectionRemoteDto>

    @PUT("v1/contacts/{id}/unhide")
    suspend fun unhideConnection(@Path("id") publicId: String): ResultRemoteDto<HideConnectionRemoteDto>
}
