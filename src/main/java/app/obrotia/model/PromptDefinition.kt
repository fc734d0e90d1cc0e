package app.obrotia.model

import app.activity.ItemType

/**
 * The flag fields are stored as the raw Int values received, with no interpretation at this level.
 */
data class PromptDefinition(
    @JvmField
    val promptType: ItemType,
    val assignmentType: ParticipantRole,
    val showTitleFlags: Int,
    val showCommentFlags: Int,
    val showSeedCommentFlags: Int,
    val showAttachmentsFlags: Int,
    val allowMultipleParticipantsFlags: Int,
    val allowPersonalFlags: Int,
    @JvmField
    val allowUnassignedFlags: Int,
    val showTeamVisibilityToggleFlags: Int,
    val showDueDateFlags: Int
) {
    /** The comment flags under the name the creation flows use. */
    val commentUsages: Int get() = showCommentFlags

    /** How a participant becomes the assignee. */
    val participantRole: ParticipantRole get() = assignmentType

    /** The usages in which the assignee can be taken off (see [allowUnassignedFlags]). */
    val assignableUsages: Int get() = allowUnassignedFlags

    /** Whether this prompt type shows [usage] when a prompt of it is edited. */
    fun supports(usage: DefinitionUsages): Boolean {
        val flags = when (usage) {
            DefinitionUsages.TITLE -> showTitleFlags
            DefinitionUsages.TEAM_VISIBILITY -> showTeamVisibilityToggleFlags
        }
        return flags and usage.mask == usage.mask
    }
}
