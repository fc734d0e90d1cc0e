/*
 * Request body carrying participant and related connection IDs for a prompt update; neither list
 * may be null.
 */
package com.brivotor.app.pelteren.model.remote

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class PromptUpdateRequestRemoteDto(
  val participants: List<UUID>,
  val related_connections: List<UUID>,
)
