/*
 * Maps a toolbar action on a prompt detail to the matching work. Branches that change the prompt
 * run inside viewModel.withLoading. Due-date and edit clicks log an analytics event and send a
 * PelteRenAction through viewModel.actions. Both pause actions and clearing the due date go
 * through the inputs. Any result is passed to viewModel.handleResult together with the same
 * unwrapped prompt.
 */
package com.brivotor.app.pelteren.ui

import app.prompts.actions.PromptActionResult
import app.analytics2.AnalyticsEvent
import app.activity.Prompt
import app.activity.PromptWithDetail
import org.threeten.bp.LocalDateTime
import app.prompts.actions2.ToolbarActionId
import app.prompts.model.toQueryParams
import app.prompts.actions.pinActionCoroutine

suspend fun toolbarActionClickedCoroutine(
    inputs: PelteRenViewModel.Inputs,
    prompt: PromptWithDetail,
    action: ToolbarActionId
) {
    // Only the inner Prompt is used; the detail wrapper is not read again.
    val currentPrompt: Prompt = prompt.prompt
    val viewModel = inputs.viewModel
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
        ToolbarActionId.DUE_DATE_CLEAR -> {
            viewModel.withLoading {
                toolbarActionSuspendCoroutine(inputs, currentPrompt)
            }
        }
        ToolbarActionId.DUE_DATE_EDIT -> {
            viewModel.analyticsReporter.trackEvent(
                AnalyticsEvent(
                    "promptDueDateEdit_click",
                    currentPrompt.toQueryParams() + mapOf("dueDateSet" to "1")
                )
            )
            // An existing due date is turned into a local date in the clock's zone. For example,
            // an instant at 23:30 UTC, read in a UTC+2 zone, becomes the next calendar day.
            val clock = viewModel.clock
            // Without a due date the picker starts at tomorrow
            viewModel.actions.send(
                PelteRenAction.ShowDueDateSelectionDialog(
                    currentPrompt.dueDate?.let { LocalDateTime.ofInstant(it, clock.zoneId()).toLocalDate() }
                        ?: clock.dateNow().plusDays(1L)
                )
            )
        }
        ToolbarActionId.DUE_DATE_SET -> {
            viewModel.analyticsReporter.trackEvent(
                AnalyticsEvent(
                    "promptDueDateSet_click",
                    currentPrompt.toQueryParams() + mapOf("dueDateSet" to "1")
                )
            )
            // This picker always opens at tomorrow, whatever the prompt's current due date is.
            val e = viewModel.clock.dateNow().plusDays(1L)
            viewModel.actions.send(PelteRenAction.ShowDueDateSelectionDialog(e))
        }
        ToolbarActionId.EDIT -> {
            viewModel.analyticsReporter.trackEvent(
                AnalyticsEvent("editPrompt_disclosureMenu_click", currentPrompt.toQueryParams())
            )
            viewModel.actions.send(PelteRenAction.RetryLoad)
        }
        ToolbarActionId.UNARCHIVE -> {
            viewModel.withLoading {
                ToolbarActionJobLoader(currentPrompt, viewModel).load()
            }
        }
        ToolbarActionId.PAUSE_UNTIL_TIME -> {
            viewModel.analyticsReporter.trackEvent(AnalyticsEvent("pause_disclosureMenu_click", currentPrompt.toQueryParams()))
            // No request runs here; the fixed result alone is passed to handleResult.
            viewModel.handleResult(PromptActionResult.ConfirmSuggestComplete, currentPrompt)
        }
        // These two branches call inputs directly, with no loading wrapper.
        ToolbarActionId.PAUSE_UNTIL_NEXT_WEEK -> inputs.pausePrompt(currentPrompt)
        ToolbarActionId.PAUSE_UNTIL_TOMORROW -> inputs.resumePrompt(currentPrompt)
        ToolbarActionId.COMPLETE -> {
            viewModel.withLoading {
                // The job is invoked right after it is built, inside the loading scope.
                HeaderActionClickedJob(viewModel, currentPrompt)()
            }
        }
        ToolbarActionId.REOPEN -> {
            viewModel.withLoading {
                // reopenAction and handleResult both run inside withLoading, so loading covers the
                // request and the handling of its result.
                viewModel.handleResult(viewModel.promptActions.reopenAction(currentPrompt), currentPrompt)
            }
        }
        ToolbarActionId.UNCANCEL -> {
            viewModel.withLoading {
                // A new loader is built for each click.
                ToolbarActionRecordLoader(currentPrompt, viewModel).load()
            }
        }
        // The suggestion is confirmed in an alert first, so no loading state is shown.
        ToolbarActionId.SUGGEST_COMPLETE -> viewModel.handleResult(viewModel.promptActions.buildSuggestCompleteDialog(), currentPrompt)
        ToolbarActionId.RESUME -> {
            viewModel.withLoading {
                viewModel.resumePrompt(currentPrompt)
            }
        }
        ToolbarActionId.PIN -> {
            viewModel.withLoading {
                viewModel.handleResult(viewModel.promptActions.pinActionCoroutine(currentPrompt), currentPrompt)
            }
        }
        ToolbarActionId.UNPIN -> {
            viewModel.withLoading {
                // run() is called on a new continuation inside the loading scope.
                UnpinActionContinuation(viewModel, currentPrompt).run()
            }
        }
    }
}
