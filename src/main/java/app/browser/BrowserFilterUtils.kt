package app.browser

import app.activity.Prompt
import app.tags.flow.Tag
import com.brivotor.app.browser.ProjectFilters
import identifiers.Identifier
import java.util.UUID

/** Narrowing of a project's browsed prompts. */
object BrowserFilterUtils {

    /** The prompts that carry every tag of [tagIds]. */
    fun filter(filters: ProjectFilters, prompts: List<Prompt>, tagIds: Collection<Identifier<Tag, UUID>>): List<Prompt> =
        filters.filterByTags(prompts, tagIds)
}
