/*
 * Handles a tap on a prompt's status control. It first records an analytics click event
 * synchronously, then builds a suspend block for the chosen action and launches it on the injected
 * scope through performAction. For most actions the block sets a temporary icon status right away,
 * then waits 200 ms before the real status change runs through promptRepository. PAUSE_UNTIL_TIME
 * and SUGGEST_COMPLETE skip both the icon update and the wait.
 */
package app.prompts.actions

import app.activity.Prompt
import app.activity.PromptStatusType
import app.alert.AlertDisplayer
import app.analytics2.AnalyticsEvent
import app.analytics2.UserAnalyticsTracker
import app.entitlements.subscriptions.UpgradeDialogLauncher
import app.snackbar.Navigator
import app.pause.PauseSheetCallbacks
import app.prompts.model.toQueryParams
import app.resources2.ResourceProvider
import kotlinx.coroutines.delay
import com.brivotor.app.prompts.ui.actions.PromptAction
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PromptStatusActionCoordinator @Inject constructor(
    internal val promptRepository: PromptActionCoordinator,
    private val analyticsReporter: UserAnalyticsTracker,
    internal val alertHandler: AlertDisplayer,
    internal val navigator: Navigator,
    internal val store: PauseSheetCallbacks,
    internal val configStore: UpgradeDialogLauncher,
    internal val taskRepository: ResourceProvider,
    internal val scope: CoroutineScope
){
    /**
     * Entry point for one tap. It returns as soon as the work is launched, so the caller never
     * sees the PromptActionResult.
     */
    fun onStatusActionClicked(prompt: Prompt, action: PromptAction) {
        // The when has no else branch because its value is assigned, so every PromptAction
        // constant needs an entry here. The names mix casing styles and flow straight into the
        // event name.
        val actionName = when(action){
            PromptAction.ARCHIVE -> "ChatArchived"
            PromptAction.CANCEL -> "cancel"
            PromptAction.COMPLETE -> "taskComplete"
            PromptAction.PAUSE_UNTIL_NEXT_WEEK -> "pause_week"
            PromptAction.PAUSE_UNTIL_TIME -> "pause_choose"
            PromptAction.PAUSE_UNTIL_TOMORROW -> "pause_tomorrow"
            PromptAction.RESUME -> "resume"
            PromptAction.REOPEN -> "taskReopen"
            PromptAction.UNARCHIVE -> "ChatUnarchived"
            PromptAction.UNCANCEL -> "uncancel"
            PromptAction.SUGGEST_COMPLETE -> "taskSuggestComplete"
        }
        // For example, ARCHIVE produces the event "statusControl_ChatArchived_click", with the
        // prompt's query params as its parameters. The event is tracked before anything is
        // launched, so it is recorded even if the action later fails or is cancelled.
        analyticsReporter.trackEvent(
            event = AnalyticsEvent(
                name = "statusControl_${actionName}_click",
                parameters = prompt.toQueryParams(),
            ),
        )
        // Only defines the work here; nothing in this block runs until the launch below calls
        // performAction.
        val statusAction: suspend () -> PromptActionResult = {
            when(action){
                PromptAction.ARCHIVE -> {
                    // The icon status is set before the delay, so the UI shows the target state
                    // about 200 ms before the real change starts.
                    promptRepository.updateTemporaryIconStatus(
                        promptId = prompt.promptId,
                        promptStatusType = PromptStatusType.ARCHIVED
                    )
                    // The value of runAfterDelay becomes this branch's PromptActionResult.
                    runAfterDelay {
                        // Passes triggerAction a label, a click event and the coroutine that does
                        // the actual archive.
                        promptRepository.triggerAction(
                            prompt,
                            "archive prompt",
                            ArchiveClickEvent(prompt),
                        ) { promptRepository.archiveActionCoroutine(prompt) }
                    }
                }

                PromptAction.CANCEL -> {
                    promptRepository.updateTemporaryIconStatus(
                        promptId = prompt.promptId,
                        promptStatusType = PromptStatusType.CANCELLED
                    )
                    runAfterDelay {
                        promptRepository.triggerAction(
                            prompt,
                            "cancel prompt",
                            CancelClickEvent(prompt),
                        ) { promptRepository.cancelActionCoroutine(prompt) }
                    }
                }

                // Returns a result directly, with no icon update and no delay.
                PromptAction.PAUSE_UNTIL_TIME -> {
                    PromptActionResult.ConfirmSuggestComplete
                }

                PromptAction.PAUSE_UNTIL_TOMORROW -> {
                    promptRepository.updateTemporaryIconStatus(
                        promptId = prompt.promptId,
                        promptStatusType = PromptStatusType.PAUSED
                    )
                    // Uses the same icon status, PAUSED, as the next-week branch below; only the
                    // repository call differs.
                    runAfterDelay { promptRepository.pauseUntilTomorrow(prompt) }
                }

                PromptAction.PAUSE_UNTIL_NEXT_WEEK -> {
                    promptRepository.updateTemporaryIconStatus(
                        promptId = prompt.promptId,
                        promptStatusType = PromptStatusType.PAUSED
                    )
                    // The next-week pause is carried out by pauseUntilNextMonday.
                    runAfterDelay { promptRepository.pauseUntilNextMonday(prompt) }
                }

                PromptAction.RESUME -> {
                    promptRepository.updateTemporaryIconStatus(
                        promptId = prompt.promptId,
                        promptStatusType = PromptStatusType.RESUMED
                    )
                    runAfterDelay {
                        promptRepository.triggerAction(
                            prompt,
                            "resume prompt",
                            ResumeClickEvent(prompt),
                        ) { promptRepository.resumeActionCoroutine(prompt) }
                    }
                }

                PromptAction.UNARCHIVE -> {
                    promptRepository.updateTemporaryIconStatus(
                        promptId = prompt.promptId,
                        promptStatusType = PromptStatusType.UNARCHIVED
                    )
                    // Unlike archive, cancel and resume, this call is not wrapped in
                    // triggerAction. The same holds for complete, reopen and uncancel below.
                    runAfterDelay {
                        promptRepository.unarchiveAction(prompt)
                    }
                }

                PromptAction.COMPLETE -> {
                    promptRepository.updateTemporaryIconStatus(
                        promptId = prompt.promptId,
                        promptStatusType = PromptStatusType.COMPLETED
                    )
                    runAfterDelay {
                        promptRepository.completeAction(prompt)
                    }
                }

                PromptAction.REOPEN -> {
                    promptRepository.updateTemporaryIconStatus(
                        promptId = prompt.promptId,
                        promptStatusType = PromptStatusType.REOPENED
                    )
                    runAfterDelay {
                        promptRepository.reopenAction(prompt)
                    }
                }

                PromptAction.UNCANCEL -> {
                    promptRepository.updateTemporaryIconStatus(
                        promptId = prompt.promptId,
                        promptStatusType = PromptStatusType.UNCANCELLED
                    )
                    runAfterDelay {
                        promptRepository.uncancelAction(prompt)
                    }
                }

                // Returns whatever buildSuggestCompleteDialog gives, with no icon change and no
                // delay.
                PromptAction.SUGGEST_COMPLETE -> {
                    promptRepository.buildSuggestCompleteDialog()
                }
            }
        }
        // Fire-and-forget on the injected scope. If that scope is cancelled during the 200 ms
        // wait, the temporary icon status has already been applied but the real step never runs.
        scope.launch {
            performAction(statusAction, prompt)
        }
    }

    /** [runAfterDelay], as the pause and suggest-complete steps call it. */
    internal suspend fun <T> withDelay(step: suspend () -> T): T = runAfterDelay(step)

    // Waits 200 ms, then runs the step and returns its result
    private suspend fun <T> runAfterDelay(step: suspend () -> T): T {
        // delay suspends without blocking a thread. It throws CancellationException if the
        // coroutine is cancelled, and in that case step is skipped.
        delay(200)
        return step()
    }
}
