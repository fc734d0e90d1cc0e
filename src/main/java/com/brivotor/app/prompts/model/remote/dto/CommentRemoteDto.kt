/*
 * Holds one comment from the server: a required id, type, creation time, sender and two flags,
 * plus optional text, target, edit times and attachment metadata.
 */
package com.brivotor.app.prompts.model.remote.dto

import com.squareup.moshi.JsonClass
import java.util.UUID
import time.DateTime

@JsonClass(generateAdapter = true)
data class CommentRemoteDto(
    val comment_id: UUID,
    val type: String,
    val text: String?,
    val created: DateTime,
    val sender: UUID,
    val target: UUID?,
    val is_sender: Boolean,
    val is_target: Boolean,
    val edited: DateTime?,
    val editable_until: DateTime?,
    val metadata: CommentMetadataRemoteDto?
)
