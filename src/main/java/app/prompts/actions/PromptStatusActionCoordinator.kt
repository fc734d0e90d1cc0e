package app.prompts.actions

import app.activity.Prompt
import app.activity.PromptStatusType
import app.alert.AlertDisplayer
import app.analytics2.AnalyticsEvent
import app.analytics2.UserAnalyticsTracker
import app.entitlements.subscriptions.UpgradeDialogLauncher
import app.snackbar.Navigator
import app.pause.PauseSheetCallbacks
import model.toQueryParams
import app.resources2.ResourceProvider
import app.theme.AwaitAllHelper
import com.brivotor.app.prompts.ui.actions.PromptAction
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PromptStatusActionCoordinator @Inject constructor(
    private val promptRepository: PromptActionCoordinator,
    private val analyticsReporter: UserAnalyticsTracker,
    private val alertHandler: AlertDisplayer,
    private val navigator: Navigator,
    private val store: PauseSheetCallbacks,
    private val configStore: UpgradeDialogLauncher,
    private val taskRepository: ResourceProvider,
    private val scope: CoroutineScope
){
    /**
     * Records the click, then launches the matching status change for the prompt.
     */
    fun onStatusActionClicked(prompt: Prompt, action: PromptAction) {
        // This when has no else branch, so adding a PromptAction value fails compilation here
        // until a name is given. The names are copied verbatim, mixed casing included, because
        // they become part of the event name.
        val actionName = when(action){
            PromptAction.ChatArchived -> "ChatArchived"
            PromptAction.cancel -> "cancel"
            PromptAction.taskComplete -> "taskComplete"
            PromptAction.pause_week -> "pause_week"
            PromptAction.pause_choose -> "pause_choose"
            PromptAction.pause_tomorrow -> "pause_tomorrow"
            PromptAction.resume -> "resume"
            PromptAction.taskReopen -> "taskReopen"
            PromptAction.ChatUnarchived -> "ChatUnarchived"
            PromptAction.uncancel -> "uncancel"
            PromptAction.taskSuggestComplete -> "taskSuggestComplete"
        }
        // Tracking runs synchronously on the calling thread before the coroutine is launched. The
        // event is therefore recorded even if the action later fails. For pause_week the event
        // name is "statusControl_pause_week_click".
        analyticsReporter.trackEvent(
            event = AnalyticsEvent(
                name = "statusControl_${actionName}_click",
                params = prompt.toQueryParams(),
            ),
        )
        // Every branch except pause_choose and taskSuggestComplete first sets a temporary icon
        // status and only then runs the real action after a delay, so the icon changes before the
        // action finishes.
        val statusAction: suspend () -> PromptActionResult = {
            when(action){
                PromptAction.ChatArchived -> {
                    // The temporary ARCHIVED status is set before the delay, so it shows during
                    // the 200 ms wait and while the archive runs.
                    promptRepository.updateTemporaryIconStatus(
                        promptId = prompt.promptId,
                        promptStatusType = PromptStatusType.ARCHIVED
                    )
                    // The delay keeps the temporary icon visible for at least 200 ms before the
                    // repository action starts.
                    runAfterDelay {
                        promptRepository.triggerAction(
                            item = prompt,
                            actionName = "archive prompt",
                            eventProvider = ArchiveClickEvent(prompt),
                            coroutineProvider = ArchiveActionCoroutine(promptRepository, prompt, null)
                        )
                    }
                }

                PromptAction.cancel -> {
                    promptRepository.updateTemporaryIconStatus(
                        promptId = prompt.promptId,
                        promptStatusType = PromptStatusType.CANCELLED
                    )
                    runAfterDelay {
                        promptRepository.triggerAction(
                            item = prompt,
                            actionName = "cancel prompt",
                            eventProvider = CancelClickEvent(prompt),
                            coroutineProvider = CancelActionCoroutine(promptRepository, prompt, null)
                        )
                    }
                }

                // No temporary status and no delay here; the result only asks for a pause date to
                // be chosen.
                PromptAction.pause_choose -> {
                    PromptActionResult.ChoosePauseDate
                }

                // Tomorrow and next-week pauses both show the same PAUSED status; only the
                // repository call differs.
                PromptAction.pause_tomorrow -> {
                    promptRepository.updateTemporaryIconStatus(
                        promptId = prompt.promptId,
                        promptStatusType = PromptStatusType.PAUSED
                    )
                    runAfterDelay { promptRepository.pauseUntilTomorrow(prompt) }
                }

                PromptAction.pause_week -> {
                    promptRepository.updateTemporaryIconStatus(
                        promptId = prompt.promptId,
                        promptStatusType = PromptStatusType.PAUSED
                    )
                    runAfterDelay { promptRepository.pauseUntilNextMonday(prompt) }
                }

                PromptAction.resume -> {
                    promptRepository.updateTemporaryIconStatus(
                        promptId = prompt.promptId,
                        promptStatusType = PromptStatusType.RESUMED
                    )
                    runAfterDelay {
                        promptRepository.triggerAction(
                            item = prompt,
                            actionName = "resume prompt",
                            eventProvider = ResumeClickEvent(prompt),
                            coroutineProvider = ResumeActionCoroutine(promptRepository, prompt, null)
                        )
                    }
                }

                PromptAction.ChatUnarchived -> {
                    promptRepository.updateTemporaryIconStatus(
                        promptId = prompt.promptId,
                        promptStatusType = PromptStatusType.UNARCHIVED
                    )
                    runAfterDelay {
                        promptRepository.unarchiveAction(prompt)
                    }
                }

                PromptAction.taskComplete -> {
                    promptRepository.updateTemporaryIconStatus(
                        promptId = prompt.promptId,
                        promptStatusType = PromptStatusType.COMPLETED
                    )
                    runAfterDelay {
                        promptRepository.completeAction(prompt)
                    }
                }

                PromptAction.taskReopen -> {
                    promptRepository.updateTemporaryIconStatus(
                        promptId = prompt.promptId,
                        promptStatusType = PromptStatusType.REOPENED
                    )
                    runAfterDelay {
                        promptRepository.reopenAction(prompt)
                    }
                }

                PromptAction.uncancel -> {
                    promptRepository.updateTemporaryIconStatus(
                        promptId = prompt.promptId,
                        promptStatusType = PromptStatusType.UNCANCELLED
                    )
                    runAfterDelay {
                        promptRepository.uncancelAction(prompt)
                    }
                }

                // Builds the dialog with no temporary status and no delay.
                PromptAction.taskSuggestComplete -> {
                    promptRepository.buildSuggestCompleteDialog()
                }
            }
        }
        // The click handler returns at once; the status work runs in the injected scope and stops
        // if that scope is cancelled.
        scope.launch {
            statusAction()
        }
    }

    // Waits 200 ms, then runs the step and returns its result
    private suspend fun <T> runAfterDelay(step: suspend () -> T): T {
        AwaitAllHelper.delay(200)
        return step()
    }
}
