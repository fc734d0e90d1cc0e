/*
 * Pauses one prompt until the given time in a fixed order: the prompt's icon status is first set
 * to PAUSED as a temporary status, then a pauseDone_click analytics event with the prompt's query
 * parameters is tracked, and only then does the pause action run, with its result returned
 * unchanged.
 */
package app.pelteren.flow

import app.prompts.actions.PromptActionResult
import app.activity.Prompt
import app.activity.PromptStatusType
import app.analytics2.AnalyticsEvent
import app.prompts.model.toQueryParams
import com.brivotor.app.pelteren.ui.PelteRenViewModel
import time.DateTime

class PauseSelectionReceivedContinuation(
    private val viewModel: PelteRenViewModel,
    private val prompt: Prompt,
    private val pauseUntil: DateTime,
) {
    suspend operator fun invoke(): PromptActionResult {
        viewModel.promptActions.updateTemporaryIconStatus(prompt.promptId, PromptStatusType.PAUSED)
        viewModel.promptActions.analyticsReporter.track(AnalyticsEvent("${"pauseDone"}_click", prompt.toQueryParams()))
        val result = viewModel.promptActions.pauseAction(prompt, pauseUntil)
        return result
    }
}
