/*
 * Request body naming an assignee by UUID, which may be null.
 */
package com.brivotor.app.pelteren.model.remote

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class AssignRemoteDto(
    val assignee: UUID?
)
