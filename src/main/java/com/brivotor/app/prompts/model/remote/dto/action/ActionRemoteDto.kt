/*
 * Holds an action's state for JSON: done and can are required, while date, by and can_undo may be
 * null.
 */
package com.brivotor.app.prompts.model.remote.dto.action

import java.util.UUID
import org.threeten.bp.Instant
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActionRemoteDto(
    val done: Boolean,
    val can: Boolean,
    val date: Instant?,
    val by: UUID?,
    val can_undo: Boolean?
)
