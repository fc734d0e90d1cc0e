package app.dto

import java.util.UUID
import time.DateTime

/**
 * One row per user and prompt pair, with role flags and nullable lastRead.
 */
data class ParticipantLocalDto(
    val userGuid: UUID,
    val promptGuid: UUID,
    val isAssignee: Boolean,
    val isRecipient: Boolean,
    val isSender: Boolean,
    val isSigned: Boolean,
    val isRemoved: Boolean,
    val lastRead: DateTime?,
)
