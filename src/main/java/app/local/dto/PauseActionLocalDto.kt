package app.local.dto

import time.DateTime
import java.util.UUID

/**
 * Like an action, but records an end time and whether the pause can be edited.
 */
data class PauseActionLocalDto(
    val done: Boolean,
    val can: Boolean,
    val end: DateTime?,
    val byUserGuid: UUID?,
    val canUndo: Boolean,
    val canEdit: Boolean,
)
