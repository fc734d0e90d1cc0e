/*
 * This zero-argument callback is handed to showPauseDialog next to PauseSelectionLambda. Invoking
 * it sends no request; it only records a pauseCancel_click analytics event with the prompt's query
 * parameters.
 */
package app.prompts.actions

import app.activity.Prompt
import app.analytics2.AnalyticsEvent
import app.prompts.model.toQueryParams

internal class PauseCancelLambda(
    private val coordinator: PromptStatusActionCoordinator,
    private val prompt: Prompt
) : kotlin.Function0<kotlin.Unit> {

    override fun invoke() = run {
        coordinator.promptRepository.analyticsReporter.trackEvent(AnalyticsEvent(
                "pauseCancel_click",
                prompt.toQueryParams()
        ))
    }
}
