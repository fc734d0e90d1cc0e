/*
 * Handles the cancel button of the suggest complete alert by reporting a
 * suggestCompleteCancel_click analytics event with the prompt's query parameters. The button
 * argument is not used.
 */
package app.pelteren.flow

import app.alert.AlertViewData as AlertButton
import app.analytics2.AnalyticsEvent
import app.activity.Prompt
import com.brivotor.app.pelteren.ui.PelteRenViewModel
import app.prompts.model.toQueryParams

/**
 * Reports a click on the suggest complete cancel action.
 */
internal class SuggestCompleteCancelHandler(
    private val viewModel: PelteRenViewModel,
    private val prompt: Prompt
) : (AlertButton) -> Unit {

    override fun invoke(button: AlertButton) {
        viewModel.promptActions.analyticsReporter.report(
            AnalyticsEvent(
                "suggestCompleteCancel_click",
                prompt.toQueryParams()
            )
        )
    }
}
