package com.brivotor.app.prompts.model.remote.dto.action

import java.util.UUID
import mt.d_2
import com.squareup.moshi.JsonClass

/**
 * Only done and can are non-null, so the adapter rejects a payload that lacks either of them.
 */
@JsonClass(generateAdapter = true)
data class ActionRemoteDto(
    val done: Boolean,
    val can: Boolean,
    val date: d_2?,
    val by: UUID?,
    val can_undo: Boolean?
)
