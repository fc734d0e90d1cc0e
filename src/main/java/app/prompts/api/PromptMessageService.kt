/*
 * Retrofit interface for the messages API, with all calls suspending. One GET fetches the prompt
 * definitions. Three POSTs each send a NewPromptRemoteDto as the request body and get back a
 * ResultRemoteDto wrapping a PromptRemoteDto.
 */
package app.prompts.api

import com.brivotor.app.network.ResultRemoteDto
import com.brivotor.app.obrotia.model.remote.NewPromptRemoteDto
import com.brivotor.app.obrotia.model.remote.PromptDefinitionRemoteDto
import com.brivotor.app.prompts.model.remote.dto.PromptRemoteDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface PromptMessageService {

    @GET("v1/messages/types")
    suspend fun getMessageTypes(): ResultRemoteDto<List<PromptDefinitionRemoteDto>>

    /**
     * Seeding and creating a task take the same request and response types and differ only in
     * path.
     */
    @POST("v1/messages/task/seed")
    suspend fun seedTask(@Body newPromptRemoteDto: NewPromptRemoteDto): ResultRemoteDto<PromptRemoteDto>

    @POST("v1/messages/task")
    suspend fun createTask(@Body newPromptRemoteDto: NewPromptRemoteDto): ResultRemoteDto<PromptRemoteDto>

    @POST("v1/messages/chat")
    suspend fun sendChatMessage(@Body newPromptRemoteDto: NewPromptRemoteDto): ResultRemoteDto<PromptRemoteDto>
}
