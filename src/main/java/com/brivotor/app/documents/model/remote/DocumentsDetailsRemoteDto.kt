/*
 * Wraps a required list of DocumentVersionRemoteDto in a documents field for Moshi.
 */
package com.brivotor.app.documents.model.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DocumentsDetailsRemoteDto(
  val documents: List<DocumentVersionRemoteDto>
)
