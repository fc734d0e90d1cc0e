package app.feed.status

import time.DateTime

/**
 * Unread chat comments are tracked apart from the read flag itself.
 */
data class Read(
    val done: Boolean,
    val can: Boolean,

    val date: DateTime?,
    val isUnreadChatComments: Boolean
) {
    /** Whether the user may do it now (the name the prompt screens read). */
    val canAct: Boolean get() = can
}
