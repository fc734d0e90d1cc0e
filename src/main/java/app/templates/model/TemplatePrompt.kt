/*
 * Typed form of a template's prompt. Every id is an Identifier tagged with its target type, such
 * as User, Project or Document. Roles map a name to a TemplateRole, and assignee, comment and team
 * visibility may be null.
 */
package app.templates.model

import app.activity.ItemType
import app.connections.model.Connection
import app.documents.model.Document
import identifiers.Identifier
import app.projects.Project
import app.tags.flow.Tag
import app.model.user.User
import java.util.UUID

data class TemplatePrompt(
    val id: Identifier<TemplateSummary, UUID>,
    val type: ItemType,
    val title: String,
    val participants: List<Identifier<User, UUID>>,
    val assignee: Identifier<User, UUID>?,
    val comment: String?,
    val relatedConnectionIds: List<Identifier<Connection, UUID>>,
    val projectIds: List<Identifier<Project, UUID>>,
    val tagIds: List<Identifier<Tag, UUID>>,
    val isTeamVisible: Boolean?,
    val roleNames: Map<String, TemplateRole>,
    val documentIds: List<Identifier<Document, UUID>>,
)
