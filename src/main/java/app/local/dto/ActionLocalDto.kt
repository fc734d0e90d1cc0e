/*
 * Immutable holder of an action's flags, optional date and user id; equality compares all five
 * fields.
 */
package app.local.dto

import time.DateTime
import java.util.UUID

data class ActionLocalDto(
    @JvmField
    val done: Boolean,
    @JvmField
    val can: Boolean,
    @JvmField
    val date: DateTime?,
    @JvmField
    val byUserGuid: UUID?,
    @JvmField
    val canUndo: Boolean,
)
