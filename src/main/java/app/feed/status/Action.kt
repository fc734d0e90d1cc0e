package app.feed.status

import java.util.UUID
import identifiers.Identifier
import time.DateTime
import app.model.user.User

/**
 * "done" and "can" keep apart having happened and being allowed now.
 */
data class Action(
    val done: Boolean,
    val can: Boolean,

    val date: DateTime?,
    val byUserId: Identifier<User, UUID>?,
    /** Should we be allowed to undo? */
    val canUndo: Boolean
) {
    /** Whether the user may do it now (the name the prompt screens read). */
    val canAct: Boolean get() = can
}
