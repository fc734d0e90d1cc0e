package com.brivotor.app.pelteren.ui

import app.prompts.actions.PromptActionResult
import app.analytics2.AnalyticsEvent
import app.activity.Prompt
import app.activity.PromptWithDetail
import org.threeten.bp.LocalDateTime
import app.prompts.actions2.ToolbarActionId
import tracking.toQueryParams

/**
 * Dispatches one toolbar action for the given prompt; network-bound actions run inside
 * withLoading, while analytics-and-dialog actions send directly.
 */
suspend fun toolbarActionClickedCoroutine(
    inputs: PelteRenViewModel.Inputs,
    prompt: PromptWithDetail,
    action: ToolbarActionId
) {
    val currentPrompt: Prompt = prompt.prompt
    val viewModel = inputs.viewModel
    // The when covers every ToolbarActionId, so adding an enum value requires a new branch here.
    when (action) {
        ToolbarActionId.ARCHIVE -> {
            viewModel.withLoading {
                archivePromptCoroutine(viewModel, currentPrompt)
            }
        }
        ToolbarActionId.CANCEL -> {
            viewModel.withLoading {
                cancelPromptCoroutine(viewModel, currentPrompt)
            }
        }
        ToolbarActionId.PROMPT_ACTION -> {
            viewModel.withLoading {
                promptActionCoroutine(viewModel, currentPrompt)
            }
        }
        ToolbarActionId.CLEAR_DUE_DATE -> {
            viewModel.withLoading {
                toolbarActionSuspendCoroutine(inputs, currentPrompt)
            }
        }
        ToolbarActionId.EDIT_DUE_DATE -> {
            viewModel.analyticsReporter.trackEvent(
                AnalyticsEvent(
                    "promptDueDateEdit_click",
                    currentPrompt.toQueryParams() + mapOf("dueDateSet" to "1")
                )
            )
            // The existing due date is converted to a local date in the clock's zone, so the
            // picker opens on the calendar day the user sees.
            val clock = viewModel.clock
            // Without a due date the picker starts at tomorrow
            viewModel.actions.send(
                PelteRenAction.ShowDueDateSelectionDialog(
                    currentPrompt.dueDate?.let { LocalDateTime.ofInstant(it, clock.zoneId()).toLocalDate() }
                        ?: clock.dateNow().plusDays(1L)
                )
            )
        }
        ToolbarActionId.SET_DUE_DATE -> {
            viewModel.analyticsReporter.trackEvent(
                AnalyticsEvent(
                    "promptDueDateSet_click",
                    currentPrompt.toQueryParams() + mapOf("dueDateSet" to "1")
                )
            )
            // Setting a fresh due date always starts the picker at tomorrow, e.g. today plus one
            // day.
            val e = viewModel.clock.dateNow().plusDays(1L)
            viewModel.actions.send(PelteRenAction.ShowDueDateSelectionDialog(e))
        }
        ToolbarActionId.EDIT -> {
            viewModel.analyticsReporter.trackEvent(
                AnalyticsEvent("editPrompt_disclosureMenu_click", currentPrompt.toQueryParams())
            )
            // Editing is tracked and then answered with RetryLoad rather than an edit screen.
            viewModel.actions.send(PelteRenAction.RetryLoad)
        }
        ToolbarActionId.UNARCHIVE -> {
            viewModel.withLoading {
                unarchiveCoroutine(inputs, currentPrompt)
            }
        }
        ToolbarActionId.PAUSE -> {
            viewModel.analyticsReporter.trackEvent(AnalyticsEvent("pause_disclosureMenu_click", currentPrompt.toQueryParams()))
            // Pause sends no request here; it routes ConfirmSuggestComplete through handleResult,
            // which decides what the user sees next.
            viewModel.handleResult(PromptActionResult.ConfirmSuggestComplete, currentPrompt)
        }
        ToolbarActionId.OPEN_HELPER_CHAT -> {
            viewModel.withLoading {
                helperCoroutine(inputs, currentPrompt)
            }
        }
        ToolbarActionId.COMPLETE -> {
            viewModel.withLoading {
                completeCoroutine(viewModel, currentPrompt)
            }
        }
        ToolbarActionId.REOPEN -> {
            viewModel.withLoading {
                reopenCoroutine(viewModel, currentPrompt)
            }
        }
        ToolbarActionId.STOP_NOT_REQUIRED -> {
            viewModel.withLoading {
                uncancelCoroutine(viewModel, currentPrompt)
            }
        }
        // editInWeb returns its result directly, so no loading state is shown.
        ToolbarActionId.EDIT_IN_WEB -> viewModel.handleResult(viewModel.promptActions.editInWeb(), currentPrompt)
        ToolbarActionId.RESUME -> {
            viewModel.withLoading {
                resumePromptCoroutine(viewModel, currentPrompt)
            }
        }
        ToolbarActionId.PIN -> {
            viewModel.withLoading {
                pinActionCoroutine(viewModel, currentPrompt)
            }
        }
        ToolbarActionId.UNPIN -> {
            viewModel.withLoading {
                unpinActionContinuation(viewModel, currentPrompt)
            }
        }
    }
}
