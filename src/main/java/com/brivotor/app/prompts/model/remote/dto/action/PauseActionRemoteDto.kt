package com.brivotor.app.prompts.model.remote.dto.action

import java.util.UUID
import mt.d_2
import com.squareup.moshi.JsonClass

/**
 * Same shape as ActionRemoteDto, but with end in place of date and an extra nullable can_edit.
 */
@JsonClass(generateAdapter = true)
data class PauseActionRemoteDto(
    val done: Boolean,
    val can: Boolean,
    val end: d_2?,
    val by: UUID?,
    val can_undo: Boolean?,
    val can_edit: Boolean?
)
