/*
 * Builds the analytics event for an archive click, with a fixed event name and query parameters
 * taken from the prompt.
 */
package app.prompts.actions

import app.activity.Prompt
import app.analytics2.AnalyticsEvent
import app.prompts.model.toQueryParams

public class ArchiveClickEvent(
    private val prompt: Prompt
) : () -> AnalyticsEvent {

    override fun invoke(): AnalyticsEvent = prompt.toQueryParams()
        .let { params ->
            AnalyticsEvent("chatArchived_click", params)
        }
}
