/*
 * A request body carrying document UUIDs under the JSON key document_ids.
 */
package com.brivotor.app.documents.model.remote

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class FetchDocumentsDetailsRequestRemoteDto(
  val document_ids: List<UUID>
)
