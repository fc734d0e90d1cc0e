/*
 * A comment saved on the device, with a flag recording whether posting it to the server failed.
 */
package app.pelteren.actions

import app.activity.ActivityType
import app.activity.Comment
import identifiers.Identifier
import time.DateTime
import java.util.UUID

data class LocalComment(
    val id: Identifier<Comment, UUID>,
    val type: ActivityType,
    val createdAt: DateTime,
    val text: String?,
    val failed: Boolean,
)
