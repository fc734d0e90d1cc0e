/*
 * Describes one user's participation in one prompt, linked by two UUIDs. Five separate Boolean
 * flags are not tied to each other, so any mix of them can occur.
 */
package app.dto

import java.util.UUID
import time.DateTime

data class ParticipantLocalDto(
    @JvmField
    val userGuid: UUID,
    @JvmField
    val promptGuid: UUID,
    @JvmField
    val isAssignee: Boolean,
    @JvmField
    val isRecipient: Boolean,
    @JvmField
    val isSender: Boolean,
    @JvmField
    val isSigned: Boolean,
    @JvmField
    val isRemoved: Boolean,
    @JvmField
    val lastRead: DateTime?,
)
