package app.local.dto

import java.util.UUID

/**
 * Question state; byUserGuid may be null, for example when nobody is assigned.
 */
data class QuestionLocalDto(val isActive: Boolean, val isAssigned: Boolean, val byUserGuid: UUID?)
