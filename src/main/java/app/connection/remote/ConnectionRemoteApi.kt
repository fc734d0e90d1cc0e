/*
 * Declares Retrofit calls that fetch a connection's prompts and documents and an app user's
 * prompts. Each suspending call returns the server's ResultRemoteDto wrapper around its payload.
 * Connection calls put the connection id in the path and send updateIfExists as a query parameter,
 * and the user calls take only the user id. Person and organization connections use separate
 * paths.
 */
package app.connection.remote

import com.brivotor.app.connectiondetail.model.remote.ConnectionDocumentsRemoteDto
import com.brivotor.app.network.ResultRemoteDto
import com.brivotor.app.prompts.model.remote.dto.PromptRemoteDto
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * A connection's prompts (those shared with you, and those shared with your team) and documents;
 * the user variants ask for the prompts of the connection's app user.
 */
interface ConnectionRemoteApi {

    /**
     * With updateIfExists=true the URL ends in ?updateIfExists=true. False is still sent, as
     * ?updateIfExists=false, because Retrofit does not leave it out.
     */
    @GET("v1/contacts/person/{id}/messages/withyou")
    suspend fun getPersonPromptsWithYou(@Path("id") connectionId: String, @Query("updateIfExists") updateIfExists: Boolean): ResultRemoteDto<List<PromptRemoteDto>>

    @GET("v1/contacts/person/{id}/messages/withteam")
    suspend fun getPersonPromptsWithTeam(@Path("id") connectionId: String, @Query("updateIfExists") updateIfExists: Boolean): ResultRemoteDto<List<PromptRemoteDto>>

    @GET("v1/contacts/organization/{id}/messages/withyou")
    suspend fun getOrganizationPromptsWithYou(@Path("id") connectionId: String, @Query("updateIfExists") updateIfExists: Boolean): ResultRemoteDto<List<PromptRemoteDto>>

    @GET("v1/contacts/organization/{id}/messages/withteam")
    suspend fun getOrganizationPromptsWithTeam(@Path("id") connectionId: String, @Query("updateIfExists") updateIfExists: Boolean): ResultRemoteDto<List<PromptRemoteDto>>

    @GET("v1/contacts/{id}/documents")
    suspend fun getConnectionDocuments(@Path("id") connectionId: String, @Query("updateIfExists") updateIfExists: Boolean): ResultRemoteDto<ConnectionDocumentsRemoteDto>

    /**
     * This requests the same path as getPersonPromptsWithYou, so it reaches only person
     * connections.
     */
    @GET("v1/contacts/person/{id}/messages/withyou")
    suspend fun fetchConnectionYourPrompts(@Path("id") connectionId: String, @Query("updateIfExists") updateIfExists: Boolean): ResultRemoteDto<List<PromptRemoteDto>>

    /**
     * This shares its path with getPersonPromptsWithTeam.
     */
    @GET("v1/contacts/person/{id}/messages/withteam")
    suspend fun fetchConnectionTeamPrompts(@Path("id") connectionId: String, @Query("updateIfExists") updateIfExists: Boolean): ResultRemoteDto<List<PromptRemoteDto>>

    /**
     * There is no updateIfExists parameter here, so the URL carries no query string.
     */
    @GET("v1/user/{id}/messages/withyou")
    suspend fun fetchUserYourPrompts(@Path("id") userId: String): ResultRemoteDto<List<PromptRemoteDto>>

    @GET("v1/user/{id}/messages/withteam")
    suspend fun fetchUserTeamPrompts(@Path("id") userId: String): ResultRemoteDto<List<PromptRemoteDto>>
}
