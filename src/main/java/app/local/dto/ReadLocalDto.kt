package app.local.dto

import time.DateTime
import java.util.UUID

/**
 * Read state, plus a flag for whether chat comments are still unread.
 */
data class ReadLocalDto(
    val done: Boolean,
    val can: Boolean,
    val date: DateTime?,
    val byUserGuid: UUID?,
    val isUnreadChatComments: Boolean,
)
