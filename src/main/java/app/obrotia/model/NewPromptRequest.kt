/*
 * Read-only values for a new prompt; users, documents, the seed comment and connections are
 * referred to by identifier, while tags are passed whole.
 */
package app.obrotia.model

import app.activity.Comment
import app.activity.ItemType
import app.connections.model.Connection
import app.documents.model.Document
import identifiers.Identifier
import app.tags.flow.Tag
import app.model.user.User
import java.util.UUID

/**
 * As a data class, its equality, hashing and copy cover all eleven properties.
 */
data class NewPromptRequest(
    val type: ItemType,
    val assignee: Identifier<User, UUID>?,
    val participants: List<Identifier<User, UUID>>,
    val title: String,
    val comment: String?,
    val seedCommentId: Identifier<Comment, UUID>?,
    val documents: List<Identifier<Document, UUID>>,
    val documentTickets: Map<String, String>,
    val relatedConnections: List<Identifier<Connection, UUID>>,
    val relatedTags: List<Tag>,
    val isVisibleToTeam: Boolean?,
)
