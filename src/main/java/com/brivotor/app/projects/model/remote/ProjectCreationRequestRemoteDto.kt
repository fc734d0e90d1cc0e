/*
 * Request body for creating a project: name, description, a list of id/value properties, and a
 * relates_to holder whose contacts list carries UUID ids, all with Moshi-generated adapters.
 */
package com.brivotor.app.projects.model.remote

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class ProjectCreationRequestRemoteDto(
    val name: String,
    val description: String,
    val properties: List<Property>,
    val relates_to: Relations
) {

    @JsonClass(generateAdapter = true)
    data class Property(
        val id: UUID,
        val value: String
    )

    @JsonClass(generateAdapter = true)
    data class Relations(
        val contacts: List<ConnectionRelation>
    )

    @JsonClass(generateAdapter = true)
    data class ConnectionRelation(
        val id: UUID
    )
}
