/*
 * Carries a pause's flags, end time and acting user; unlike Action it adds canEdit and has no
 * canAct alias.
 */
package app.feed.status

import java.util.UUID
import identifiers.Identifier
import time.DateTime
import app.model.user.User

data class PauseAction(
    val done: Boolean,
    val can: Boolean,

    val end: DateTime?,
    val byUserId: Identifier<User, UUID>?,
    /** Should we be allowed to undo? */
    val canUndo: Boolean,
    val canEdit: Boolean
)
