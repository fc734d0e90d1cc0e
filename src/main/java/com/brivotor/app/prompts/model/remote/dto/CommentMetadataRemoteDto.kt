/*
 * Carries two optional lists of UUIDs for a comment's attachments and attachment versions.
 */
package com.brivotor.app.prompts.model.remote.dto

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class CommentMetadataRemoteDto(
    val attachments: List<UUID>?,
    val attachmentsVersions: List<UUID>?
)
