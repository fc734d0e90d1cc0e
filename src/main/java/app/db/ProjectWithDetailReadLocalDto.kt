package app.db

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import app.model.user.User
import java.util.UUID

/**
 * Full project view: the same junction relations as ProjectWithRelationsReadLocalDto plus property
 * values with their property definitions.
 */
internal data class ProjectWithDetailReadLocalDto(
    @Embedded
    @JvmField
    val project: ProjectLocalDto,

    @Embedded
    @JvmField
    val user: User,

    @Relation(
        parentColumn = "guid",
        entityColumn = "projectGuid",
        associateBy = Junction(ProjectConnectionRelationLocalDto::class)
    )
    val connectionGuids: List<UUID>,

    @Relation(
        parentColumn = "guid",
        entityColumn = "projectGuid",
        associateBy = Junction(ProjectExplicitDocumentLocalDto::class)
    )
    val explicitDocumentGuids: List<UUID>,

    @Relation(
        parentColumn = "guid",
        entityColumn = "projectGuid",
        associateBy = Junction(ProjectImplicitDocumentLocalDto::class)
    )
    val implicitDocumentGuids: List<UUID>,

    @Relation(
        parentColumn = "guid",
        entityColumn = "projectGuid",
        associateBy = Junction(ProjectPromptRelationLocalDto::class)
    )
    val promptGuids: List<UUID>,

    @Relation(
        entity = ProjectPropertyValueLocalDto::class,
        parentColumn = "guid",
        entityColumn = "projectGuid"
    )
    val properties: List<ProjectPropertyWithValueLocalDto>,
)
