package app.obrotia.model

import app.activity.ItemType

/**
 * The flag fields are stored as the raw Int values received, with no interpretation at this level.
 */
data class PromptDefinition(
    val promptType: ItemType,
    val assignmentType: ParticipantRole,
    val showTitleFlags: Int,
    val showCommentFlags: Int,
    val showSeedCommentFlags: Int,
    val showAttachmentsFlags: Int,
    val allowMultipleParticipantsFlags: Int,
    val allowPersonalFlags: Int,
    val allowUnassignedFlags: Int,
    val showTeamVisibilityToggleFlags: Int,
    val showDueDateFlags: Int
)
