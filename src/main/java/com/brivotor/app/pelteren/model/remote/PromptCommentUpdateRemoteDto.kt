/*
 * Holds one comment update as Moshi decodes it from JSON, with each property named exactly as its
 * snake_case JSON key.
 */
package com.brivotor.app.pelteren.model.remote

import com.brivotor.app.prompts.model.remote.dto.CommentMetadataRemoteDto
import com.squareup.moshi.JsonClass
import org.threeten.bp.Instant
import java.util.UUID

/**
 * Nullable properties have no defaults, so a missing JSON key decodes to null.
 */
@JsonClass(generateAdapter = true)
data class PromptCommentUpdateRemoteDto(
  val comment_id: UUID,
  val type: String,
  val text: String?,
  val created: Instant,
  val sender: UUID,
  val target: UUID?,
  val is_sender: Boolean,
  val is_target: Boolean,
  val edited: Instant?,
  val editable_until: Instant?,
  val metadata: CommentMetadataRemoteDto?,
  val meta: MetaRemoteDto?,
)
