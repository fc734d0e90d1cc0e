/*
 * A Moshi-mapped object carrying a required list of document UUIDs.
 */
package com.brivotor.app.documents.model.remote

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class DocumentsUpdatedRemoteEvent(
  val documents: List<UUID>
)
