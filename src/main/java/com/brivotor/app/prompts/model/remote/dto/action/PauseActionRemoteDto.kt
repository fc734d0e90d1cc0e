/*
 * Holds pause action state for JSON: done and can are required, while end, by, can_undo and
 * can_edit may be null.
 */
package com.brivotor.app.prompts.model.remote.dto.action

import java.util.UUID
import org.threeten.bp.Instant
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PauseActionRemoteDto(
    val done: Boolean,
    val can: Boolean,
    val end: Instant?,
    val by: UUID?,
    val can_undo: Boolean?,
    val can_edit: Boolean?
)
