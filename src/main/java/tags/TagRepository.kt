/*
 * Keeps only the prompts whose tag strings include every selected tag key and smart view label.
 */
package tags

import app.activity.Prompt
import app.garrerel.model.SmartViewType
import app.tags.flow.Tag
import com.airbnb.epoxy.i0_2
import identifiers.Identifier
import java.util.UUID

/**
 * Narrows prompts down by tags and smart views: a prompt's filter tags hold the ids of its tags
 * and the labels of its smart views, and a prompt stays when it carries every selected one.
 */
class TagRepository {
    fun filterPrompts(
        prompts: List<Prompt>,
        tagIds: List<Identifier<Tag, UUID>>,
        garreRelIds: List<SmartViewType>,
    ): List<Prompt> {
        val keys = tagIds.map { i0_2.c(it) } + garreRelIds.map { it.label }
        // containsAll needs every key to be present, so with nothing selected every prompt stays,
        // and duplicate keys make no difference.
        return prompts.filter { prompt -> prompt.tags.containsAll(keys) }
    }
}
