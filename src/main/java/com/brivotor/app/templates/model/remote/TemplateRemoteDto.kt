/*
 * Models a template as JSON-bound data classes. The template holds a nested prompt, whose
 * attachments refer to documents only by id, plus an optional map of roles keyed by string and an
 * optional list of document versions. The Kotlin nullability of each property decides which keys
 * the matching adapters require.
 */
package com.brivotor.app.templates.model.remote

import com.brivotor.app.documents.model.remote.DocumentVersionRemoteDto
import org.threeten.bp.Instant
import com.squareup.moshi.JsonClass
import java.util.UUID

/**
 * generateAdapter = true makes Moshi look for a dedicated adapter class for this type instead of
 * reflecting over it. Each nested class below carries its own annotation and gets its own adapter.
 */
@JsonClass(generateAdapter = true)
data class TemplateRemoteDto(
    val template_guid: UUID,
    val name: String,
    val is_team_shared: Boolean,
    val prompt: PromptValues,
    val created_by: UUID,
    val created_date: Instant,
    val roles: Map<String, Role>?,
    val attachments: List<DocumentVersionRemoteDto>?
) {
    @JsonClass(generateAdapter = true)
    data class PromptValues(
        val type: String,
        val title: String,
        val participants: List<UUID>,
        val assigned: UUID?,
        val extra_information: String?,
        val related_connections: List<UUID>?,
        val projects: List<UUID>?,
        val tags: List<UUID>?,
        val attachments: List<PromptDocument>?,
        val team_visible: Boolean?
    )

    @JsonClass(generateAdapter = true)
    data class PromptDocument(
        val id: UUID
    )

    @JsonClass(generateAdapter = true)
    data class Role(
        val name: String
    )
}
