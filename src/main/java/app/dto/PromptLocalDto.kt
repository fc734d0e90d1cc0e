/*
 * Flat immutable record of one prompt: identity, title, role flags, timestamps, status, pricing,
 * slot choice and attachment count, plus one nullable field per action. Each action field is
 * either null or holds an action object. Pause, question and read use their own types, while the
 * other actions share ActionLocalDto.
 */
package app.dto

import app.local.dto.ActionLocalDto
import app.local.dto.PauseActionLocalDto
import app.local.dto.QuestionLocalDto
import app.local.dto.ReadLocalDto
import java.util.UUID
import time.DateTime

data class PromptLocalDto(
    @JvmField
    val guid: UUID,
    @JvmField
    val type: String,
    @JvmField
    val title: String,
    @JvmField
    val isAssignee: Boolean,
    @JvmField
    val isRecipient: Boolean,
    @JvmField
    val isSender: Boolean,
    @JvmField
    val isAssignable: Boolean,
    @JvmField
    val hasAction: Boolean,
    @JvmField
    val isVisibleToTeam: Boolean,
    @JvmField
    val createdAt: DateTime,
    @JvmField
    val dueDate: DateTime?,
    @JvmField
    val lastActivity: DateTime?,
    @JvmField
    val importance: String,
    @JvmField
    val status: StatusLocalDto,
    @JvmField
    val temporaryIconStatus: String?,
    @JvmField
    val cardCommentGuid: UUID?,
    @JvmField
    val quickResponses: String,
    @JvmField
    val archive: ActionLocalDto?,
    @JvmField
    val attach: ActionLocalDto?,
    @JvmField
    val cancel: ActionLocalDto?,
    @JvmField
    val clear: ActionLocalDto?,
    @JvmField
    val complete: ActionLocalDto?,
    @JvmField
    val edit: ActionLocalDto?,
    @JvmField
    val nudge: ActionLocalDto?,
    @JvmField
    val pause: PauseActionLocalDto?,
    @JvmField
    val pin: ActionLocalDto?,
    @JvmField
    val question: QuestionLocalDto?,
    @JvmField
    val read: ReadLocalDto?,
    @JvmField
    val seen: ActionLocalDto?,
    @JvmField
    val sign: ActionLocalDto?,
    @JvmField
    val suggestComplete: ActionLocalDto?,
    @JvmField
    val priceAmount: Float?,
    @JvmField
    val currency: CurrencyLocalDto?,
    @JvmField
    val selectedSlotStartTime: DateTime?,
    @JvmField
    val selectedSlotOffsetMinutes: Int?,
    @JvmField
    val attachmentCount: Int,
    @JvmField
    val filterTags: List<String>,
    @JvmField
    val sortingProperties: Map<String, String>,
)
