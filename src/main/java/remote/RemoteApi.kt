/*
 * A Retrofit interface for templates.
 */
package remote

import com.brivotor.app.network.ResultRemoteDto
import com.brivotor.app.templates.model.remote.TemplateRemoteDto
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Prompt templates: the list, one template (with its attachments when asked), and the upload
 * tickets for a template's documents, by document id.
 */
interface RemoteApi {

    /**
     * Each call suspends and returns its payload wrapped in ResultRemoteDto.
     */
    @GET("v1/templates")
    suspend fun getTemplates(): ResultRemoteDto<List<TemplateRemoteDto>>

    @GET("v1/templates/{id}")
    suspend fun getTemplate(@Path("id") id: String, @Query("includeAttachments") includeAttachments: Boolean): ResultRemoteDto<TemplateRemoteDto>

    @GET("v1/templates/{id}/tickets")
    suspend fun fetchTickets(@Path("id") id: String): ResultRemoteDto<Map<String, String>>
}
