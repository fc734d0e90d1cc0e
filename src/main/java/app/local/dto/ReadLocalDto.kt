/*
 * Immutable holder of read flags, an optional date and user id, and an unread-chat-comments flag.
 */
package app.local.dto

import time.DateTime
import java.util.UUID

data class ReadLocalDto(
    @JvmField
    val done: Boolean,
    @JvmField
    val can: Boolean,
    @JvmField
    val date: DateTime?,
    @JvmField
    val byUserGuid: UUID?,
    @JvmField
    val isUnreadChatComments: Boolean,
)
