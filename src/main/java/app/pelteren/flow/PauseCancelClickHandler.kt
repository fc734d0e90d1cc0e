/*
 * Reports a pauseCancel_click analytics event with the prompt's query parameters each time it is
 * invoked; it changes no other state.
 */
package app.pelteren.flow

import app.analytics2.AnalyticsEvent
import app.activity.Prompt
import com.brivotor.app.pelteren.ui.PelteRenViewModel
import app.prompts.model.toQueryParams

/**
 * Reports a click on the pause cancel action.
 */
internal class PauseCancelClickHandler(
    private val viewModel: PelteRenViewModel,
    private val prompt: Prompt
) : () -> Unit {

    override fun invoke() {
        viewModel.promptActions.analyticsReporter.report(AnalyticsEvent("pauseCancel_click", prompt.toQueryParams()))
    }
}
