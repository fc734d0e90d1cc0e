/*
 * Holds a full set of a prompt's stored fields, keyed by guid: action flag, importance, status,
 * optional card comment, quick responses as one string, one nullable entry per action, the
 * selected time slot, filter tags and sorting properties. Non-null fields must always be supplied,
 * while each action is either present with its details or null.
 */
package app.comment.db

import app.dto.StatusLocalDto
import app.local.dto.ActionLocalDto
import app.local.dto.PauseActionLocalDto
import app.local.dto.QuestionLocalDto
import app.local.dto.ReadLocalDto
import time.DateTime
import java.util.UUID

/**
 * Serves as the updatePrompt member of PromptLocalUpdates; the slot start time and offset minutes
 * are nullable separately, so either can be set without the other.
 */
data class UpdatePromptLocalDto(
    @JvmField
    val guid: UUID,
    @JvmField
    val hasAction: Boolean,
    @JvmField
    val importance: String,
    @JvmField
    val status: StatusLocalDto,
    @JvmField
    val cardCommentGuid: UUID?,
    @JvmField
    val quickResponses: String,
    @JvmField
    val archive: ActionLocalDto?,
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
    val selectedSlotStartTime: DateTime?,
    @JvmField
    val selectedSlotOffsetMinutes: Int?,
    @JvmField
    val filterTags: List<String>,
    @JvmField
    val sortingProperties: Map<String, String?>
)
