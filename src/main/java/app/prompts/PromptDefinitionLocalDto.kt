package app.prompts

/**
 * Stored form of a prompt definition; the type and role are kept as strings, and every display
 * flag is copied as its numeric level.
 */
data class PromptDefinitionLocalDto(
    val promptType: String,
    val assignmentType: String,
    val showTitle: Int,
    val showComment: Int,
    val showSeedComment: Int,
    val showAttachments: Int,
    val allowMultipleParticipants: Int,
    val allowPersonal: Int,
    val allowUnassigned: Int,
    val showTeamVisibilityToggle: Int,
    val showDueDate: Int,
)
