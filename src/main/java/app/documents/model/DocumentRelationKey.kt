/*
 * Defines typed relation keys for tags, connections and projects. Each key string is the data
 * class toString, so it contains the variant name and the id, e.g. TagKey(id=...).
 */
package app.documents.model

import identifiers.Identifier
import java.util.UUID

sealed interface DocumentRelationKey {
    fun key(): String

    data class TagKey(val id: Identifier<app.tags.flow.Tag, UUID>) : DocumentRelationKey {
        override fun key(): String = toString()
    }

    data class ConnectionKey(val id: Identifier<app.connections.model.Connection, UUID>) : DocumentRelationKey {
        override fun key(): String = toString()
    }

    data class ProjectKey(val id: Identifier<app.projects.Project, UUID>) : DocumentRelationKey {
        override fun key(): String = toString()
    }
}
