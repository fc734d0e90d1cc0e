/*
 * Runs user actions on a prompt (complete, pause, reopen, suggest complete, unarchive, uncancel)
 * against the actions repository and turns each outcome into a PromptActionResult. Most actions go
 * through triggerAction, which runs the request, tracks an analytics event only on success, and
 * maps any thrown error to a result after clearing the temporary icon status. Reopen, unarchive
 * and uncancel first check the active prompt quota and return early, without a request, when it is
 * used up. The pause helpers compute a local 08:00 wake time from the injected clock and zone.
 */
package app.prompts.actions

import app.logging3.warn
import app.logging3.error
import java.util.UUID
import app.activity.Prompt
import app.activity.PromptStatusType
import app.alert.AlertViewData
import app.analytics2.AnalyticsEvent
import app.analytics2.UserAnalyticsTracker
import app.constants.PromptsHolder
import app.entitlements.benefit.EntitlementType
import app.entitlements.benefit.EntitlementsRepository
import identifiers.Identifier
import app.dto.isConnectivityError
import app.prompts.model.toQueryParams
import app.pelteren.actions.CompletePromptContinuation
import app.pelteren.actions.PausePromptContinuation
import app.pelteren.actions.PromptActionsRepository
import app.pelteren.actions.ReopenPromptContinuation
import app.pelteren.actions.SuggestCompleteContinuation
import app.pelteren.actions.UncancelPromptAction
import app.pelteren.actions.UnarchivePromptAction
import app.resources.ContextResourceProvider
import app.resources2.ResourceProvider
import app.system.KeySanitizer
import app.time.Clock
import com.airbnb.epoxy.i0_2
import com.brivotor.android.getbusy.R
import com.brivotor.app.network.error.ErrorBodyParser
import org.threeten.bp.DayOfWeek
import org.threeten.bp.Instant
import org.threeten.bp.temporal.TemporalAdjusters
import retrofit2.HttpException

/**
 * Coordinates all prompt action flows (complete, pause, reopen, uncancel, etc.) by orchestrating
 * UI state transitions, domain invocation, analytics, and error handling.
 */
class PromptActionCoordinator(
    internal val promptRepository: PromptActionsRepository,
    private val quotaRepository: EntitlementsRepository,
    internal val analyticsReporter: UserAnalyticsTracker,
    stringResources: ContextResourceProvider,
    private val errorMapper: ErrorBodyParser,
    clock: Clock
) {
    /**
     * Kept as the general ResourceProvider; only getString is called on it, in
     * buildSuggestCompleteDialog.
     */
    private val stringResources: ResourceProvider = stringResources
    private val clock: Clock = clock

    /**
     * The repository lambda builds a continuation for this prompt and invokes it with the lambda's
     * receiver; the "taskComplete_click" event is tracked only if that call returns normally.
     */
    suspend fun completeAction(prompt: Prompt): PromptActionResult = triggerAction(prompt, "complete prompt", analyticsEvent = {
        AnalyticsEvent("taskComplete_click", prompt.toQueryParams())
    }) {
        promptRepository.performCommentActionRequest(prompt.promptId) { CompletePromptContinuation(prompt.promptId)(this) }
        PromptActionResult.NoAction
    }

    /**
     * No analytics event is sent for pausing; the end instant and the repository itself are handed
     * to the continuation.
     */
    suspend fun pauseAction(prompt: Prompt, pausedUntil: Instant): PromptActionResult =
        triggerActionWithoutAnalytics(prompt, "pause prompt") {
            promptRepository.performCommentActionRequest(prompt.promptId) { PausePromptContinuation(
                pausedUntil,
                promptRepository,
                prompt.promptId
            )(this) }
            PromptActionResult.NoAction
        }

    suspend fun pauseUntilNextMonday(prompt: Prompt): PromptActionResult {
        val now = clock.now().atZone(clock.zone())
        // TemporalAdjusters.next is strictly after today, so on a Monday at 10:00 this yields
        // 08:00 on the following Monday, seven days later, not the same day.
        val nextMonday = now.with(TemporalAdjusters.next(
            DayOfWeek.MONDAY
        )).withHour(8).withMinute(0).withSecond(0).withNano(0)

        return pauseAction(prompt, nextMonday.toInstant())
    }

    suspend fun pauseUntilTomorrow(prompt: Prompt): PromptActionResult {
        val now = clock.now().atZone(clock.zone())
        // For example, Friday 23:30 in the clock's zone becomes Saturday 08:00 in that zone, then
        // converted back to an Instant.
        val tomorrow = now.plusDays(1).withHour(8).withMinute(0).withSecond(0).withNano(0)

        return pauseAction(prompt, tomorrow.toInstant())
    }

    suspend fun reopenAction(prompt: Prompt): PromptActionResult {
        // A non-null quota result is returned as is, so no request is made and no analytics event
        // is tracked.
        validateActivePromptQuota(prompt)?.let { return it }
        return triggerAction(prompt, "re-open prompt", analyticsEvent = {
            AnalyticsEvent("taskReopen_click", prompt.toQueryParams())
        }) {
            promptRepository.performCommentActionRequest(prompt.promptId) { ReopenPromptContinuation(prompt.promptId)(this) }
            PromptActionResult.NoAction
        }
    }

    suspend fun resetTemporaryIconStatus(prompt: Prompt) {
        try {
            // A null status clears the temporary icon state for this prompt.
            promptRepository.recordEvent(prompt.promptId, null)
        } catch (e: Throwable) {
            // The failure is only logged so that callers already handling another error keep
            // going.
            PromptsHolder.logger.warn(e) { "Failed to reset temporary icon status after action failure" }
        }
    }

    suspend fun suggestCompleteAction(prompt: Prompt): PromptActionResult {
        // Track user's confirmation of the suggest complete action
        analyticsReporter.trackEvent(AnalyticsEvent("suggestCompleteDone_click", prompt.toQueryParams()))

        return triggerActionWithoutAnalytics(prompt, "suggest complete prompt") {
            promptRepository.performCommentActionRequest(prompt.promptId) { SuggestCompleteContinuation(prompt.promptId)(this) }
            PromptActionResult.NoAction
        }
    }

    /**
     * Only builds the alert data; it starts no request, and confirming is expected to lead to
     * suggestCompleteAction.
     */
    fun buildSuggestCompleteDialog(): PromptActionResult.ShowSuggestCompleteAlert {
        val title = this.stringResources.getString(R.string.prompt_detail_alert_suggest_complete_title, *arrayOf())
        val message = this.stringResources.getString(R.string.prompt_detail_alert_suggest_complete_message)
        val cancelText = this.stringResources.getString(R.string.alert_action_cancel)
        val okText = this.stringResources.getString(R.string.alert_action_okay)

        return PromptActionResult.ShowSuggestCompleteAlert(alert = AlertViewData(
            title = title,
            message = message,
            negativeActionText = cancelText,
            positiveActionText = okText,
        ))
    }

    /**
     * The analytics factory is invoked after the action succeeds, and a null event from it is
     * skipped.
     */
    suspend fun triggerAction(
        prompt: Prompt,
        actionDescription: String,
        analyticsEvent: (() -> AnalyticsEvent?)? = null,
        action: suspend () -> PromptActionResult
    ): PromptActionResult {
        return try {
            val result = action()
            // Track analytics on success
            analyticsEvent?.invoke()?.let { event ->
                analyticsReporter.trackEvent(event)
            }
            result
        } catch (error: Throwable) {
            // Always reset icon status on any error to clear temporary states
            resetTemporaryIconStatus(prompt)

            // May be null, in which case the quota branch cannot match and the later checks
            // decide.
            val mapped = errorMapper.toDomainError(error)

            // Check for quota exceeded errors first
            if (i0_2.f(403, error) &&
                mapped?.matchesRemoteCode(4) == true &&
                mapped.containsRemoteMessage(1)
            ) {
                return PromptActionResult.BenefitKeyRestricted()
            }

            // A 404 is treated as the prompt no longer being reachable and is logged only as a
            // warning.
            if (error is HttpException && error.code() == 404) {
                PromptsHolder.logger.warn(error) { "Failed to $actionDescription, prompt can no longer be accessed" }
                return PromptActionResult.NoAccessError
            }

            if (error.isConnectivityError()) {
                PromptsHolder.logger.warn(error) { "Failed to $actionDescription due to connectivity" }
                return PromptActionResult.ConnectivityError
            }

            // Anything not matched above is logged at error level and reported as a generic
            // request failure.
            PromptsHolder.logger.error(error) { "Failed to $actionDescription" }
            PromptActionResult.RequestError
        }
    }

    /**
     * Same error handling as triggerAction, with no success event.
     */
    suspend fun triggerActionWithoutAnalytics(
        prompt: Prompt,
        actionDescription: String,
        action: suspend () -> PromptActionResult
    ): PromptActionResult = triggerAction(prompt, actionDescription, analyticsEvent = null, action = action)

    /**
     * Quota check happens before the request, same as reopen and uncancel.
     */
    suspend fun unarchiveAction(prompt: Prompt): PromptActionResult {
        validateActivePromptQuota(prompt)?.let { return it }
        return triggerAction(prompt, "unarchive prompt", analyticsEvent = {
            AnalyticsEvent("chatUnarchived_click", prompt.toQueryParams())
        }) {
            promptRepository.performCommentActionRequest(prompt.promptId) { UnarchivePromptAction(prompt.promptId)(this) }
            PromptActionResult.NoAction
        }
    }

    suspend fun uncancelAction(prompt: Prompt): PromptActionResult {
        validateActivePromptQuota(prompt)?.let { return it }
        return triggerAction(
            prompt,
            "uncancel prompt",
            analyticsEvent = {
                AnalyticsEvent("${KeySanitizer.sanitize(prompt.type.label)}Uncancelled_click", prompt.toQueryParams())
            }
        ) {
            promptRepository.performCommentActionRequest(prompt.promptId) { UncancelPromptAction(prompt.promptId)(this) }
            PromptActionResult.NoAction
        }
    }

    /**
     * Failures to record the status are swallowed and logged, so an icon update never fails the
     * calling flow.
     */
    suspend fun updateTemporaryIconStatus(promptId: Identifier<Prompt, UUID>, promptStatusType: PromptStatusType?) {
        try {
            promptRepository.recordEvent(promptId, promptStatusType)
        } catch (e: Throwable) {
            PromptsHolder.logger.warn(e) { "Failed to update temporary icon status" }
        }
    }

    /**
     * Returns null when there is no quota benefit or some remains, meaning the caller may proceed;
     * only an exhausted benefit produces BenefitRestricted.
     */
    suspend fun validateActivePromptQuota(prompt: Prompt): PromptActionResult? {
        val benefit = quotaRepository.findQuotaBenefit(EntitlementType.ACTIVE_PROMPT_COUNT)
        return if (benefit != null && !benefit.hasRemaining()) {
            // Reset any optimistic in-progress icon set before the early return
            resetTemporaryIconStatus(prompt)
            PromptActionResult.BenefitRestricted(benefit)
        } else null
    }
}
