/*
 * Moshi-mapped remote project property: a UUID id with its name.
 */
package com.brivotor.app.projects.model.remote

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class ProjectPropertyRemoteDto(
    val id: UUID,
    val name: String
)
