/*
 * Describes an organization connection: a required UUID and name, plus optional notes,
 * relationships, hidden flag, project relations and tags, and a required props map.
 */
package com.brivotor.app.connections.model.remote

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(
    generateAdapter = true
)
data class OrganizationConnectionRemoteDto(
    val contact_guid: UUID,
    val name: String,
    val notes: String?,
    val relationships: List<RelationshipRemoteDto>?,
    val is_hidden: Boolean?,
    val relates_to: Relations?,
    val tags: List<String>?,
    val props: Map<String, String>,
) {
    /**
     * Each nested relation type carries its own generateAdapter annotation.
     */
    @JsonClass(
        generateAdapter = true
    )
    data class Relations(
        val projects: List<ProjectRelation>?,
    )

    @JsonClass(
        generateAdapter = true
    )
    data class ProjectRelation(
        val id: UUID,
    )
}
