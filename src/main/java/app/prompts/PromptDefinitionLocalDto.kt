/*
 * Holds one stored prompt configuration: the prompt and assignment types as strings plus nine Int
 * settings, all exposed as plain Java fields through @JvmField. PromptRepository stores and emits
 * lists of these.
 */
package app.prompts

data class PromptDefinitionLocalDto(
    @JvmField
    val promptType: String,
    @JvmField
    val assignmentType: String,
    @JvmField
    val showTitle: Int,
    @JvmField
    val showComment: Int,
    @JvmField
    val showSeedComment: Int,
    @JvmField
    val showAttachments: Int,
    @JvmField
    val allowMultipleParticipants: Int,
    @JvmField
    val allowPersonal: Int,
    @JvmField
    val allowUnassigned: Int,
    @JvmField
    val showTeamVisibilityToggle: Int,
    @JvmField
    val showDueDate: Int,
)
