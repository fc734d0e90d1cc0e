package app.prompts.cell

import app.prompts.actions.PromptActionType

/**
 * How [PromptMapper.mapPrompt] builds a full card: abbreviated pause status, the subtitle kind, an
 * action button to offer when the prompt has none, whether cards can be cleared (swiped away) and
 * whether the sole correspondent's avatar is shown.
 */
data class PromptCellMappingOptions(
    val abbreviatedStatus: Boolean = false,
    val metadataType: PromptDueDateType = PromptDueDateType.Unspecified,
    val extraAction: PromptActionType? = null,
    val canClearPrompts: Boolean = false,
    val isFilterView: Boolean = false,
)
