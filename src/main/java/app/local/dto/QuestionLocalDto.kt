/*
 * Immutable holder of two flags and an optional user id.
 */
package app.local.dto

import java.util.UUID

data class QuestionLocalDto(@JvmField val isActive: Boolean, @JvmField val isAssigned: Boolean, @JvmField val byUserGuid: UUID?)
