/*
 * Retrofit interface for the v1/messages endpoints: fetching one prompt by id, several filtered
 * prompt lists, the catch-up data, and creating prompts by POST. Every call is a suspend function
 * whose response is wrapped in ResultRemoteDto.
 */
package prompts.api

import com.brivotor.app.network.ResultRemoteDto
import com.brivotor.app.prompts.model.remote.dto.CatchupRemoteDto
import com.brivotor.app.prompts.model.remote.dto.PromptRemoteDto
import com.brivotor.app.prompts.model.remote.dto.PromptsRemoteDto
import com.brivotor.app.prompts.model.remote.dto.PromptsRequestRemoteDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PromptsApi {

    /**
     * The id is placed into the URL path as a string, so callers holding a UUID must convert it
     * first.
     */
    @GET("v1/messages/{id}")
    suspend fun fetchPrompt(@Path("id") id: String): ResultRemoteDto<PromptRemoteDto>

    @GET("v1/messages/filters/mytasks")
    suspend fun fetchMyTaskPrompts(): ResultRemoteDto<List<PromptRemoteDto>>

    @GET("v1/messages/filters/assignedtoothers")
    suspend fun fetchAssignedToOthersPrompts(): ResultRemoteDto<List<PromptRemoteDto>>

    @GET("v1/messages/filters/upcoming")
    suspend fun fetchUpcomingPrompts(): ResultRemoteDto<List<PromptRemoteDto>>

    @GET("v1/messages/filters/archive")
    suspend fun fetchArchivedPrompts(): ResultRemoteDto<List<PromptRemoteDto>>

    /**
     * The request object is sent as the body. The response is a single PromptsRemoteDto rather
     * than a list.
     */
    @POST("v1/messages")
    suspend fun createPrompts(
        @Body request: PromptsRequestRemoteDto
    ): ResultRemoteDto<PromptsRemoteDto>

    /**
     * Unlike the other filter endpoints, this returns a single CatchupRemoteDto instead of a list
     * of prompts.
     */
    @GET("v1/messages/filters/catchup")
    suspend fun fetchCatchup(): ResultRemoteDto<CatchupRemoteDto>

    @GET("v1/messages/filters/allnotes")
    suspend fun fetchAllNotePrompts(): ResultRemoteDto<List<PromptRemoteDto>>

    @GET("v1/messages/filters/allattachments")
    suspend fun fetchAllAttachmentPrompts(): ResultRemoteDto<List<PromptRemoteDto>>

    @GET("v1/messages/filters/norecentactivity")
    suspend fun fetchNoRecentActivityPrompts(): ResultRemoteDto<List<PromptRemoteDto>>
}
