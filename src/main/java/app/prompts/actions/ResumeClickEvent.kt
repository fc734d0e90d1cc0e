/*
 * Builds the analytics event for a resume click, with a fixed event name and query parameters
 * taken from the prompt.
 */
package app.prompts.actions

import app.activity.Prompt
import app.analytics2.AnalyticsEvent
import app.prompts.model.toQueryParams

public class ResumeClickEvent(
    private val prompt: Prompt
) : () -> AnalyticsEvent {

    override fun invoke(): AnalyticsEvent = prompt.toQueryParams()
        .let { params ->
            AnalyticsEvent("taskResume_click", params)
        }
}
