/*
 * Short form of a template that keeps its creator as a full User, whereas TemplateMapper stores
 * only the creator's UUID.
 */
package app.templates.model

import app.activity.ItemType
import identifiers.Identifier
import time.DateTime
import app.model.user.User
import java.util.UUID

data class TemplateSummary(
    val id: Identifier<TemplateSummary, UUID>,
    val name: String,
    val type: ItemType,
    val promptTitle: String,
    val createdBy: User,
    val createdAt: DateTime,
)
