/*
 * This is the second callback given to alertHandler.show with the suggest-complete alert. Invoking
 * it ignores the AlertViewData argument, sends no request and only records a
 * suggestCompleteCancel_click analytics event for the prompt.
 */
package app.prompts.actions

import app.activity.Prompt
import app.alert.AlertViewData
import app.analytics2.AnalyticsEvent
import app.prompts.model.toQueryParams

internal class SuggestCompleteCancelLambda(
    private val coordinator: PromptStatusActionCoordinator,
    private val prompt: Prompt
) : kotlin.Function1<AlertViewData, kotlin.Unit> {

    override fun invoke(it: AlertViewData) = run {
        coordinator.promptRepository.analyticsReporter.trackEvent(AnalyticsEvent(
                "suggestCompleteCancel_click",
                prompt.toQueryParams()
        ))
    }
}
