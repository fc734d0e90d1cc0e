/*
 * Reads a project with its creator and the GUIDs of its linked connections, explicit documents,
 * implicit documents and prompts. Room embeds the project and user columns and fills each list
 * through the named junction class, matching the project's guid against the junction's
 * projectGuid. A list is empty when the project has no such links.
 */
package app.db

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import app.model.user.UserLocalDto
import java.util.UUID

data class ProjectWithRelationsReadLocalDto(
    @Embedded
    @JvmField
    val project: ProjectLocalDto,

    @Embedded
    @JvmField
    val user: UserLocalDto?,

    @Relation(
        parentColumn = "guid",
        entityColumn = "projectGuid",
        associateBy = Junction(ProjectConnectionRelationLocalDto::class)
    )
    @JvmField
    val connectionGuids: List<UUID>,

    @Relation(
        parentColumn = "guid",
        entityColumn = "projectGuid",
        associateBy = Junction(ProjectExplicitDocumentLocalDto::class)
    )
    @JvmField
    val explicitDocumentGuids: List<UUID>,

    @Relation(
        parentColumn = "guid",
        entityColumn = "projectGuid",
        associateBy = Junction(ProjectImplicitDocumentLocalDto::class)
    )
    @JvmField
    val implicitDocumentGuids: List<UUID>,

    @Relation(
        parentColumn = "guid",
        entityColumn = "projectGuid",
        associateBy = Junction(ProjectPromptRelationLocalDto::class)
    )
    @JvmField
    val promptGuids: List<UUID>,
)
