/*
 * Builds the analytics event for a cancel click. Its name depends on the prompt's type, and its
 * parameters come from the prompt's query parameters.
 */
package app.prompts.actions

import app.activity.Prompt
import app.analytics2.AnalyticsEvent
import app.prompts.model.toQueryParams
import app.system.KeySanitizer

public class CancelClickEvent(
    private val prompt: Prompt
) : () -> AnalyticsEvent {

    override fun invoke(): AnalyticsEvent {
        // If sanitize returns "task" for the label, the event name becomes "taskCancelled_click".
        return KeySanitizer.sanitize(prompt.type.label)
            .let { "${it}Cancelled_click" }
            .let { eventName ->
                val params = prompt.toQueryParams()

                AnalyticsEvent(eventName, params)
            }
    }
}
