/*
 * Holds a required list of document versions, read and written by Moshi.
 */
package com.brivotor.app.documents.model.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewDocumentDetailsRemoteDto(
  val documents: List<DocumentVersionRemoteDto>
)
