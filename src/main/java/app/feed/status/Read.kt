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
)
