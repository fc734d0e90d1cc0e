package app.pelteren.flow

import androidx.annotation.DrawableRes
import app.prompts.actions2.ToolbarAction
import app.prompts.actions2.ToolbarActionId
import app.prompts.actions2.PromptHeaderActionViewData

/**
 * Immutable view data for the Prompt Detail screen.
 */
data class PelteRenViewData(
    val title: String,
    @DrawableRes val statusIconRes: Int,
    val statusText: String,
    val dueDateText: String?,
    val participantsText: String?,
    val headerAction: PromptHeaderActionViewData?,
    val toolbarActions: Map<ToolbarActionId, ToolbarAction>,
    val isJoinPromptBarVisible: Boolean
)
