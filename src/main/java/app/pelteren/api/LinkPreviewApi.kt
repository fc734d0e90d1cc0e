/*
 * Retrofit call fetching link metadata for a URL, decoded directly rather than inside a
 * ResultRemoteDto.
 */
package app.pelteren.api

import com.brivotor.app.pelteren.model.remote.LinkMetadataRemoteDto
import retrofit2.http.GET
import retrofit2.http.Query

interface LinkPreviewApi {
  @GET("iframely")
  suspend fun fetchLinkMetadata(
    @Query("url") url: String
  ): LinkMetadataRemoteDto
}
