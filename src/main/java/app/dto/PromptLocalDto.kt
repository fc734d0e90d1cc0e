package app.dto

import app.local.dto.ActionLocalDto
import app.local.dto.PauseActionLocalDto
import app.local.dto.QuestionLocalDto
import app.local.dto.ReadLocalDto
import java.util.UUID
import time.DateTime

/**
 * Each action field is nullable, so a null value means that action is not offered for the prompt.
 * Type, importance and quickResponses are plain strings, and sortingProperties maps string keys to
 * string values. Price amount and currency are separately nullable, and a selected slot start time
 * comes with an optional minute offset.
 */
data class PromptLocalDto(
    val guid: UUID,
    val type: String,
    val title: String,
    val isAssignee: Boolean,
    val isRecipient: Boolean,
    val isSender: Boolean,
    val isAssignable: Boolean,
    val hasAction: Boolean,
    val isVisibleToTeam: Boolean,
    val createdAt: DateTime,
    val dueDate: DateTime?,
    val lastActivity: DateTime?,
    val importance: String,
    val status: StatusLocalDto,
    val temporaryIconStatus: String?,
    val cardCommentGuid: UUID?,
    val quickResponses: String,
    val archive: ActionLocalDto?,
    val attach: ActionLocalDto?,
    val cancel: ActionLocalDto?,
    val clear: ActionLocalDto?,
    val complete: ActionLocalDto?,
    val edit: ActionLocalDto?,
    val nudge: ActionLocalDto?,
    val pause: PauseActionLocalDto?,
    val pin: ActionLocalDto?,
    val question: QuestionLocalDto?,
    val read: ReadLocalDto?,
    val seen: ActionLocalDto?,
    val sign: ActionLocalDto?,
    val suggestComplete: ActionLocalDto?,
    val priceAmount: Float?,
    val currency: CurrencyLocalDto?,
    val selectedSlotStartTime: DateTime?,
    val selectedSlotOffsetMinutes: Int?,
    val attachmentCount: Int,
    val filterTags: List<String>,
    val sortingProperties: Map<String, String>,
)
