/*
 * Request body carrying a list of Association pairs, each a prompt_guid and a project_guid UUID,
 * with Moshi-generated adapters.
 */
package com.brivotor.app.projects.model.remote

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class ProjectAssociationRequestRemoteDto(
    val associations: List<Association>
) {

    @JsonClass(generateAdapter = true)
    data class Association(
        val prompt_guid: UUID,
        val project_guid: UUID
    )
}
