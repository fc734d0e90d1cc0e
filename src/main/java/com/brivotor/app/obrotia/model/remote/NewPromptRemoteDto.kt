/*
 * Carries a prompt as a JSON object through Moshi. Type, title, the three UUID lists, tickets and
 * related_tags are required. assigned, comment, comment_id and permissions may be null.
 */
package com.brivotor.app.obrotia.model.remote

import com.brivotor.app.tags.model.remote.TagRemoteDto
import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class NewPromptRemoteDto(
    val type: String,

    val assigned: UUID?,

    val participants: List<UUID>,

    val title: String,

    val comment: Comment?,

    val comment_id: UUID?,

    val attachments: List<UUID>,

    val tickets: Map<String, String>,

    val related_connections: List<UUID>,

    val related_tags: List<TagRemoteDto>,

    val permissions: Permissions?,
) {
    /**
     * A Comment built without a type gets "Chat", and its adapter keeps that default when the JSON
     * omits "type".
     */
    @JsonClass(generateAdapter = true)
    data class Comment(
        val text: String,

        val type: String = "Chat",
    )

    @JsonClass(generateAdapter = true)
    data class Permissions(
        val team_visible: Boolean,
    )
}
