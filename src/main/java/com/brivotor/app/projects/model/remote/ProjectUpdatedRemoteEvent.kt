/*
 * Event payload naming the project that changed, by its UUID.
 */
package com.brivotor.app.projects.model.remote

import java.util.UUID

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProjectUpdatedRemoteEvent(
        val projectId: UUID
)
