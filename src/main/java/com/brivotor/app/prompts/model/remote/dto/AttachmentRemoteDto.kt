/*
 * Holds a required document UUID and an optional list of that document's attachment versions, as
 * received from the server.
 */
package com.brivotor.app.prompts.model.remote.dto

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class AttachmentRemoteDto(
    val document_id: UUID,
    val versions: List<AttachmentVersionRemoteDto>?
)
