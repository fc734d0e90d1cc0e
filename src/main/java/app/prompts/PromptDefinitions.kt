/*
 * Provides five fixed PromptDefinition presets, one each for note, task, price, event and
 * signature items. Each pairs an ItemType with a ParticipantRole and fills the same nine Int
 * settings that PromptDefinitionLocalDto carries.
 */
package app.prompts

import app.activity.ItemType
import app.obrotia.model.ParticipantRole
import app.obrotia.model.PromptDefinition

object PromptDefinitions {
    /**
     * The note preset matches taskPrompt in every Int except allowUnassigned and showDueDate,
     * which are 0 here, and it takes no assignment role.
     */
    val notePrompt = PromptDefinition(
        promptType = ItemType.NOTE,
        assignmentType = ParticipantRole.NONE,
        showTitle = 22,
        showComment = 2,
        showSeedComment = 16,
        showAttachments = 18,
        allowMultipleParticipants = 22,
        allowPersonal = 22,
        allowUnassigned = 0,
        showTeamVisibilityToggle = 22,
        showDueDate = 0,
    )
    val taskPrompt = PromptDefinition(
        promptType = ItemType.TASK,
        assignmentType = ParticipantRole.SELECTABLE,
        showTitle = 22,
        showComment = 2,
        showSeedComment = 16,
        showAttachments = 18,
        allowMultipleParticipants = 22,
        allowPersonal = 22,
        allowUnassigned = 22,
        showTeamVisibilityToggle = 22,
        showDueDate = 22,
    )
    /**
     * The price preset and eventRecipientPrompt differ only in promptType: both target a RECIPIENT
     * and set the participant, personal, unassigned, visibility and due-date fields to 0.
     */
    val pricePrompt = PromptDefinition(
        promptType = ItemType.PRICE,
        assignmentType = ParticipantRole.RECIPIENT,
        showTitle = 22,
        showComment = 2,
        showSeedComment = 16,
        showAttachments = 18,
        allowMultipleParticipants = 0,
        allowPersonal = 0,
        allowUnassigned = 0,
        showTeamVisibilityToggle = 0,
        showDueDate = 0,
    )
    val eventRecipientPrompt = PromptDefinition(
        promptType = ItemType.EVENT,
        assignmentType = ParticipantRole.RECIPIENT,
        showTitle = 22,
        showComment = 2,
        showSeedComment = 16,
        showAttachments = 18,
        allowMultipleParticipants = 0,
        allowPersonal = 0,
        allowUnassigned = 0,
        showTeamVisibilityToggle = 0,
        showDueDate = 0,
    )
    /**
     * The signature preset matches taskPrompt in every Int except showAttachments, which is 2
     * instead of 18, and it takes no assignment role instead of SELECTABLE.
     */
    val signaturePrompt = PromptDefinition(
        promptType = ItemType.SIGNATURE,
        assignmentType = ParticipantRole.NONE,
        showTitle = 22,
        showComment = 2,
        showSeedComment = 16,
        showAttachments = 2,
        allowMultipleParticipants = 22,
        allowPersonal = 22,
        allowUnassigned = 22,
        showTeamVisibilityToggle = 22,
        showDueDate = 22,
    )

}
