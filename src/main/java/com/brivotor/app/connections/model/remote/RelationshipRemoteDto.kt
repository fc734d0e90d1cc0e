/*
 * Holds a named relationship with an id and an optional list of properties, each an id, name and
 * optional string value.
 */
package com.brivotor.app.connections.model.remote

import java.util.UUID
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RelationshipRemoteDto(
    val id: UUID,
    val name: String,
    val properties: List<Property>?,
) {

    @JsonClass(generateAdapter = true)
    data class Property(
        val id: UUID,
        val name: String,
        val value: String?
    )
}
