/*
 * A request body wrapping a required list of DocumentDetailsRequestRemoteDto entries.
 */
package com.brivotor.app.documents.model.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewDocumentsDetailsRequestRemoteDto(
  val documents: List<DocumentDetailsRequestRemoteDto>
)
