/*
 * Immutable holder of an optional end time, user id and four flags; equality compares all six
 * fields.
 */
package app.local.dto

import time.DateTime
import java.util.UUID

data class PauseActionLocalDto(
    @JvmField
    val done: Boolean,
    @JvmField
    val can: Boolean,
    @JvmField
    val end: DateTime?,
    @JvmField
    val byUserGuid: UUID?,
    @JvmField
    val canUndo: Boolean,
    @JvmField
    val canEdit: Boolean,
)
