/*
 * Pauses a prompt until the selected time. The icon is switched to PAUSED right away, and the
 * pauseDone analytics event and the pause request then run inside withDelay.
 */
package app.prompts.actions

import app.activity.Prompt
import app.activity.PromptStatusType
import app.analytics2.AnalyticsEvent
import app.prompts.model.toQueryParams
import time.DateTime

internal suspend fun PromptStatusActionCoordinator.pauseSelection(
    prompt: Prompt,
    selection: DateTime
) = run {
    // This is set before the delayed block, so the icon already shows PAUSED while the request
    // waits.
    promptRepository.updateTemporaryIconStatus(prompt.promptId, PromptStatusType.PAUSED)
    withDelay {
        promptRepository.analyticsReporter.trackEvent(AnalyticsEvent("pauseDone_click", prompt.toQueryParams()))
        promptRepository.pauseAction(prompt, selection)
    }
}
