package app.local.dto

import time.DateTime
import java.util.UUID

/**
 * Per-action state: whether it is done, whether it can be done or undone, and when and by whom.
 */
data class ActionLocalDto(
    val done: Boolean,
    val can: Boolean,
    val date: DateTime?,
    val byUserGuid: UUID?,
    val canUndo: Boolean,
)
