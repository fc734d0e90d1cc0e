package com.brivotor.app.prompts.model.remote.dto.action

import java.util.UUID
import mt.d_2
import qp.p_2

/**
 * Only done and can are non-null, so the adapter rejects a payload that lacks either of them.
 */
@p_2(generateAdapter = true)
data class ActionRemoteDto(
    val done: Boolean,
    val can: Boolean,
    val date: d_2?,
    val by: UUID?,
    val can_undo: Boolean?
)
