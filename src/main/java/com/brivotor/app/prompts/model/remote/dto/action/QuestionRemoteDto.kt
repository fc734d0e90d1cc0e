package com.brivotor.app.prompts.model.remote.dto.action

import java.util.UUID
import qp.p_2

/**
 * active and assigned are required, and only by may be null.
 */
@p_2(generateAdapter = true)
data class QuestionRemoteDto(
    val active: Boolean,
    val assigned: Boolean,
    val by: UUID?
)
