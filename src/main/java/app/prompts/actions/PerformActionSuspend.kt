/*
 * Runs a suspending prompt action and turns its PromptActionResult into feedback. Limit results
 * are tracked on configStore, connectivity and request errors show a snackbar, and no access shows
 * an alert. ConfirmSuggestComplete opens the pause dialog and ShowSuggestCompleteAlert opens the
 * given alert; both use callbacks that can call back into performAction.
 */
package app.prompts.actions

import app.activity.Prompt
import app.alert.AlertViewData
import app.snackbar.SnackbarMessage
import com.brivotor.android.getbusy.R

/**
 * The when is the expression body over a sealed class, so it must cover every subtype. A new
 * PromptActionResult case will not compile until it gets a branch here. NoAction, which Success
 * also returns, does nothing.
 */
internal suspend fun PromptStatusActionCoordinator.performAction(
    action: suspend () -> PromptActionResult,
    prompt: Prompt
) = when (val result = action()) {
    is PromptActionResult.BenefitKeyRestricted -> configStore.trackBenefitKeyReached(result.key)
    is PromptActionResult.BenefitRestricted -> configStore.trackBenefitLimitReached(result.benefit)
    is PromptActionResult.ConnectivityError -> navigator.showSnackbar(
        SnackbarMessage(
            taskRepository.getString(R.string.error_connectivity_issues_snackbar)
        )
    )
    is PromptActionResult.RequestError -> navigator.showSnackbar(
        SnackbarMessage(
            taskRepository.getString(R.string.error_request_issues_snackbar)
        )
    )
    is PromptActionResult.NoAccessError -> alertHandler.show(AlertViewData(
        title = taskRepository.getString(R.string.prompt_detail_error_no_access_title),
        message = taskRepository.getString(R.string.prompt_detail_error_no_access_message),
        negativeActionText = null,
        positiveActionText = taskRepository.getString(R.string.alert_action_okay)
    ))
    is PromptActionResult.ConfirmSuggestComplete -> store.showPauseDialog(
        PauseSelectionLambda(this, prompt),
        PauseCancelLambda(this, prompt))
    is PromptActionResult.ShowSuggestCompleteAlert -> alertHandler.show(
            result.alert,
            SuggestCompleteAlertLambda(this, prompt),
            SuggestCompleteCancelLambda(this, prompt))
    is PromptActionResult.NoAction -> Unit
}
