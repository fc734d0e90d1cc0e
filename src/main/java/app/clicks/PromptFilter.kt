package app.clicks

import app.activity.Prompt
import app.garrerel.model.SmartViewType
import app.tags.flow.Tag
import com.airbnb.epoxy.i0_2
import identifiers.Identifier
import java.util.UUID

/**
 * Keeps the prompts that carry every selected filter: a prompt's filter tags hold the ids of its
 * tags and the labels of its smart views.
 */
class PromptFilter {
    fun filterPrompts(
        prompts: List<Prompt>,
        tagIds: List<Identifier<Tag, UUID>>,
        smartViewIds: List<SmartViewType>,
    ): List<Prompt> {
        val keys = tagIds.map { i0_2.c(it) } + smartViewIds.map { it.label }
        return prompts.filter { prompt -> prompt.tags.containsAll(keys) }
    }
}
