/*
 * Declares Retrofit suspend endpoints for tags: listing all tags with details, creating, updating
 * and deleting a tag, and fetching the prompts filed under one tag. They must be called from a
 * coroutine, and all but delete come back wrapped in ResultRemoteDto.
 */
package tagapi

import com.brivotor.app.network.ResultRemoteDto
import com.brivotor.app.prompts.model.remote.dto.PromptRemoteDto
import com.brivotor.app.tags.model.remote.TagDetailsRemoteDto
import com.brivotor.app.tags.model.remote.TagRemoteDto
import com.brivotor.app.tags.model.remote.TagUpdateRequestRemoteDto
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface RemoteConfigApi {

  /**
   * The query parameters hash=false and type=all are fixed in the URL, so callers cannot change
   * them.
   */
  @GET("v1/classification/tags?hash=false&type=all")
  suspend fun fetchTags(): ResultRemoteDto<List<TagDetailsRemoteDto>>

  @POST("v1/classification/tag")
  suspend fun createTag(@Body request: TagUpdateRequestRemoteDto): ResultRemoteDto<TagRemoteDto>

  /**
   * Create and update share one request body type; the tagId path segment picks which tag is
   * changed.
   */
  @PUT("v1/classification/tag/{tagId}")
  suspend fun updateTag(
    @Path("tagId") tagId: String,
    @Body request: TagUpdateRequestRemoteDto
  ): ResultRemoteDto<TagRemoteDto>

  /**
   * Returns nothing, so success shows only as the call finishing without an exception.
   */
  @DELETE("v1/classification/tag/{tagId}")
  suspend fun deleteTag(@Path("tagId") tagId: String)

  @GET("v1/messages/tag/{tagId}")
  suspend fun fetchTaggedPrompts(@Path("tagId") id: String): ResultRemoteDto<List<PromptRemoteDto>>
}
