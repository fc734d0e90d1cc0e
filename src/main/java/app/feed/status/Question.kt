/*
 * Question state: active and assigned flags plus an optional user id.
 */
package app.feed.status

import java.util.UUID
import identifiers.Identifier
import app.model.user.User

data class Question(
    val isActive: Boolean,
    val isAssigned: Boolean,
    val byUserId: Identifier<User, UUID>?,
)
