package app.comment.db

import app.dto.StatusLocalDto
import app.local.dto.ActionLocalDto
import app.local.dto.PauseActionLocalDto
import app.local.dto.QuestionLocalDto
import app.local.dto.ReadLocalDto
import app.time.DateTime
import java.util.UUID

/**
 * Full replacement state for one prompt, keyed by guid. Each nullable action dto stands for an
 * action that may be absent.
 */
data class UpdatePromptLocalDto(
    val guid: UUID,
    val hasAction: Boolean,
    val importance: String,
    val status: StatusLocalDto,
    val cardCommentGuid: UUID?,
    val quickResponses: String,
    val archive: ActionLocalDto?,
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
    val selectedSlotStartTime: DateTime?,
    val selectedSlotOffsetMinutes: Int?,
    val filterTags: List<String>,
    val sortingProperties: Map<String, String?>
)
