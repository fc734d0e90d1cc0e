package app.pelteren.flow

import app.activity.Prompt
import app.activity.PromptStatusType as PromptStatus
import com.brivotor.app.pelteren.ui.PelteRenViewModel

/**
 * Marks the prompt as suggested complete, then runs the suggest complete action.
 */
suspend fun suggestComplete(
    viewModel: PelteRenViewModel,
    prompt: Prompt
) =
    with(viewModel.promptActions) {
        // The icon status is set before the suspending action runs, so the icon changes without
        // waiting for it.
        updateTemporaryIconStatus(prompt.promptId, PromptStatus.SUGGESTED_COMPLETE)
        suggestCompleteAction(prompt)
    }
