/*
 * Holds question state for JSON: active and assigned are required, and by may be null.
 */
package com.brivotor.app.prompts.model.remote.dto.action

import java.util.UUID
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuestionRemoteDto(
    val active: Boolean,
    val assigned: Boolean,
    val by: UUID?
)
