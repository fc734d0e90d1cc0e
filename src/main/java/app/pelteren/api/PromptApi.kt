/*
 * Retrofit contract for changing a single prompt under v1/messages/{id}: editing fields, comments,
 * assignment, pin, pause, archive, cancel, completion and signing. Each method suspends and
 * decodes a ResultRemoteDto. Depending on the endpoint, its payload is the whole PromptRemoteDto,
 * a PromptCommentUpdateRemoteDto, a PromptUpdateResultRemoteDto or a SignResultRemoteDto. Path
 * values are inserted as given and percent-encoded by Retrofit.
 */
package app.pelteren.api

import com.brivotor.app.network.ResultRemoteDto
import com.brivotor.app.pelteren.model.remote.AddCommentRemoteDto
import com.brivotor.app.pelteren.model.remote.AssignRemoteDto
import com.brivotor.app.pelteren.model.remote.DueDateRequestRemoteDto
import com.brivotor.app.pelteren.model.remote.PromptCommentUpdateRemoteDto
import com.brivotor.app.pelteren.model.remote.PromptUpdateRequestRemoteDto
import com.brivotor.app.pelteren.model.remote.PromptUpdateResultRemoteDto
import com.brivotor.app.pelteren.model.remote.SignRequestRemoteDto
import com.brivotor.app.pelteren.model.remote.SignResultRemoteDto
import com.brivotor.app.pelteren.model.remote.TagsRequestRemoteDto
import com.brivotor.app.pelteren.model.remote.TeamVisibilityRequestRemoteDto
import com.brivotor.app.pelteren.model.remote.TitleRequestRemoteDto
import com.brivotor.app.prompts.model.remote.dto.PromptRemoteDto
import app.network.auth.RequestTimeouts
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Tag

interface PromptApi {
  /**
   * Full update. The field-specific PUTs below each send their own request DTO to a subpath and
   * return the same PromptRemoteDto.
   */
  @PUT("v1/messages/{id}")
  suspend fun updatePrompt(
    @Path("id") promptId: String,
    @Body body: PromptUpdateRequestRemoteDto,
  ): ResultRemoteDto<PromptRemoteDto>

  /**
   * Title, due date, tags and visibility each have their own subpath and request DTO.
   */
  @PUT("v1/messages/{id}/title")
  suspend fun updateTitle(
    @Path("id") promptId: String,
    @Body body: TitleRequestRemoteDto,
  ): ResultRemoteDto<PromptRemoteDto>

  @PUT("v1/messages/{id}/duedate")
  suspend fun updateDueDate(
    @Path("id") promptId: String,
    @Body body: DueDateRequestRemoteDto,
  ): ResultRemoteDto<PromptRemoteDto>

  @PUT("v1/messages/{id}/tags")
  suspend fun updateTags(
    @Path("id") promptId: String,
    @Body body: TagsRequestRemoteDto,
  ): ResultRemoteDto<PromptRemoteDto>

  @PUT("v1/messages/{id}/visibility")
  suspend fun updateVisibility(
    @Path("id") promptId: String,
    @Body body: TeamVisibilityRequestRemoteDto,
  ): ResultRemoteDto<PromptRemoteDto>

  /**
   * Adds a comment and returns the comment-level update. addComment2, postComment and sendComment
   * issue the identical POST with the same body and result type.
   */
  @POST("v1/messages/{id}/comment")
  suspend fun addComment(
    @Path("id") promptId: String,
    @Body body: AddCommentRemoteDto,
  ): ResultRemoteDto<PromptCommentUpdateRemoteDto>

  /**
   * Path values bind by annotation name, not by parameter order, so commentId listed first still
   * fills the second segment.
   */
  @PUT("v1/messages/{promptId}/comment/{commentId}")
  suspend fun updateComment(
    @Path("commentId") commentId: String,
    @Path("promptId") promptId: String,
    @Body body: AddCommentRemoteDto,
  ): ResultRemoteDto<PromptCommentUpdateRemoteDto>

  /**
   * Assignment returns the full prompt rather than a comment update.
   */
  @PUT("v1/messages/{id}/assign")
  suspend fun assign(
    @Path("id") promptId: String,
    @Body body: AssignRemoteDto,
  ): ResultRemoteDto<PromptRemoteDto>

  @POST("v1/messages/{id}/comment")
  suspend fun addComment2(
    @Path("id") promptId: String,
    @Body body: AddCommentRemoteDto,
  ): ResultRemoteDto<PromptCommentUpdateRemoteDto>

  @POST("v1/messages/{id}/comment")
  suspend fun postComment(
    @Path("id") promptId: String,
    @Body body: AddCommentRemoteDto,
  ): ResultRemoteDto<PromptCommentUpdateRemoteDto>

  @POST("v1/messages/{id}/comment")
  suspend fun sendComment(
    @Path("id") promptId: String,
    @Body body: AddCommentRemoteDto,
  ): ResultRemoteDto<PromptCommentUpdateRemoteDto>

  /**
   * clear and markRead take no body and return only a PromptUpdateResultRemoteDto.
   */
  @PUT("v1/messages/{id}/clear")
  suspend fun clear(@Path("id") promptId: String): ResultRemoteDto<PromptUpdateResultRemoteDto>

  @PUT("v1/messages/{id}/read")
  suspend fun markRead(@Path("id") promptId: String): ResultRemoteDto<PromptUpdateResultRemoteDto>

  /**
   * pin and unpin take no body and return the full prompt.
   */
  @PUT("v1/messages/{id}/pin")
  suspend fun pin(@Path("id") promptId: String): ResultRemoteDto<PromptRemoteDto>

  @PUT("v1/messages/{id}/unpin")
  suspend fun unpin(@Path("id") promptId: String): ResultRemoteDto<PromptRemoteDto>

  /**
   * Takes a prebuilt RequestBody instead of a DTO. The fixed Content-Type header makes Retrofit
   * send it as application/json, so the caller must supply JSON bytes.
   */
  @PUT("v1/messages/{id}/pause")
  @Headers("Content-Type: application/json")
  suspend fun pause(
    @Path("id") promptId: String,
    @Body body: RequestBody,
  ): ResultRemoteDto<PromptCommentUpdateRemoteDto>

  /**
   * Unlike pause, unpause sends a serialized AddCommentRemoteDto.
   */
  @PUT("v1/messages/{id}/unpause")
  suspend fun unpause(
    @Path("id") promptId: String,
    @Body body: AddCommentRemoteDto,
  ): ResultRemoteDto<PromptCommentUpdateRemoteDto>

  /**
   * The nullable RequestTimeouts is attached as an OkHttp request tag keyed by its class. Passing
   * null leaves the request untagged.
   */
  @PUT("v1/messages/{promptGuid}/sign")
  suspend fun signPrompt(
    @Path("promptGuid") promptGuid: String,
    @Body body: SignRequestRemoteDto,
    @Tag timeouts: RequestTimeouts?,
  ): ResultRemoteDto<SignResultRemoteDto>

  /**
   * archive, unarchive, cancel and uncancel are bodiless PUTs that return a comment-level update.
   */
  @PUT("v1/messages/{id}/archive")
  suspend fun archive(@Path("id") promptId: String): ResultRemoteDto<PromptCommentUpdateRemoteDto>

  @PUT("v1/messages/{id}/unarchive")
  suspend fun unarchive(@Path("id") promptId: String): ResultRemoteDto<PromptCommentUpdateRemoteDto>

  @PUT("v1/messages/{id}/cancel")
  suspend fun cancel(@Path("id") promptId: String): ResultRemoteDto<PromptCommentUpdateRemoteDto>

  @PUT("v1/messages/{id}/uncancel")
  suspend fun uncancel(@Path("id") promptId: String): ResultRemoteDto<PromptCommentUpdateRemoteDto>

  /**
   * complete, reopen and suggestComplete each carry an AddCommentRemoteDto body alongside the
   * state change.
   */
  @PUT("v1/messages/{id}/complete")
  suspend fun complete(
    @Path("id") promptId: String,
    @Body body: AddCommentRemoteDto,
  ): ResultRemoteDto<PromptCommentUpdateRemoteDto>

  @PUT("v1/messages/{id}/reopen")
  suspend fun reopen(
    @Path("id") promptId: String,
    @Body body: AddCommentRemoteDto,
  ): ResultRemoteDto<PromptCommentUpdateRemoteDto>

  @PUT("v1/messages/{id}/suggestcomplete")
  suspend fun suggestComplete(
    @Path("id") promptId: String,
    @Body body: AddCommentRemoteDto,
  ): ResultRemoteDto<PromptCommentUpdateRemoteDto>
}
