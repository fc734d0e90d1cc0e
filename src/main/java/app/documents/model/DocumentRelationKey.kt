package app.documents.model

import androidx.fragment.app.a1_2
import identifiers.Identifier
import java.util.UUID

/**
 * Each variant is a data class, so equal ids give equal keys; key() derives its string from the
 * whole instance.
 */
internal sealed interface DocumentRelationKey {
    fun key(): String

    data class Tag(val id: Identifier<app.tags.flow.Tag, UUID>) : DocumentRelationKey {
        override fun key(): String = a1_2.a(this)
    }

    data class Connection(val id: Identifier<app.connections.model.Connection, UUID>) : DocumentRelationKey {
        override fun key(): String = a1_2.a(this)
    }

    data class Project(val id: Identifier<app.projects.Project, UUID>) : DocumentRelationKey {
        override fun key(): String = a1_2.a(this)
    }
}
