package app.prompts

import app.activity.ItemType
import app.obrotia.model.ParticipantRole
import app.obrotia.model.PromptDefinition

/**
 * A definition given by the names of what its flags allow (as the built-in definitions are written).
 */
fun PromptDefinition(
    promptType: ItemType,
    assignmentType: ParticipantRole,
    showTitle: Int,
    showComment: Int,
    showSeedComment: Int,
    showAttachments: Int,
    allowMultipleParticipants: Int,
    allowPersonal: Int,
    allowUnassigned: Int,
    showTeamVisibilityToggle: Int,
    showDueDate: Int,
) = PromptDefinition(
    promptType = promptType,
    assignmentType = assignmentType,
    showTitleFlags = showTitle,
    showCommentFlags = showComment,
    showSeedCommentFlags = showSeedComment,
    showAttachmentsFlags = showAttachments,
    allowMultipleParticipantsFlags = allowMultipleParticipants,
    allowPersonalFlags = allowPersonal,
    allowUnassignedFlags = allowUnassigned,
    showTeamVisibilityToggleFlags = showTeamVisibilityToggle,
    showDueDateFlags = showDueDate,
)
