/*
 * Carries the list of UUIDs found under the JSON key "ids".
 */
package com.brivotor.app.prompts.model.remote.dto

import java.util.UUID

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromptsRequestRemoteDto(
    val ids: List<UUID>
)
