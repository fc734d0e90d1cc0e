/*
 * Immutable snapshot of the title input, team visibility and progress overlay state.
 */
package app.promptedit

import viewdata.TeamVisibility

data class PromptEditViewData(
    val isTitleInputEnabled: Boolean,
    val titleInputText: String?,
    val teamVisibilityState: TeamVisibility,
    val isProgressOverlayVisible: Boolean
)
