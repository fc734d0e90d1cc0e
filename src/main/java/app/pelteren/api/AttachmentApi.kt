/*
 * Retrofit endpoints for prompt attachments: attaching a file record, listing signable
 * attachments, fetching an attachment's JWT and streaming a document body. Every call suspends,
 * and all but the streaming one decode into a ResultRemoteDto envelope.
 */
package app.pelteren.api

import app.network.auth.RequestTimeouts
import com.brivotor.app.network.ResultRemoteDto
import com.brivotor.app.pelteren.model.remote.AttachRequestRemoteDto
import com.brivotor.app.pelteren.model.remote.PromptCommentUpdateRemoteDto
import com.brivotor.app.pelteren.model.remote.SignableAttachmentsRemoteDto
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Tag

interface AttachmentApi {
  @POST("v1/messages/{promptGuid}/attach")
  suspend fun addAttachment(
    @Path("promptGuid") promptGuid: String,
    @Body body: AttachRequestRemoteDto,
  ): ResultRemoteDto<PromptCommentUpdateRemoteDto>

  @GET("v1/messages/attachment/document_body")
  @Streaming
  suspend fun fetchDocumentBody(
    @Query("jwt") jwt: String,
    @Tag timeouts: RequestTimeouts?,
    @Tag loggingLevel: HttpLoggingInterceptor.Level?,
  ): ResponseBody

  @GET("v1/messages/{promptGuid}/attachments/annotations")
  suspend fun fetchSignableAttachments(
    @Path("promptGuid") promptGuid: String
  ): ResultRemoteDto<SignableAttachmentsRemoteDto>

  /**
   * Both path segments are filled by annotation name.
   */
  @GET("v1/messages/{promptGuid}/jwt/{attachmentGuid}")
  suspend fun fetchAttachmentJwt(
    @Path("promptGuid") promptGuid: String,
    @Path("attachmentGuid") attachmentGuid: String
  ): ResultRemoteDto<String>
}
