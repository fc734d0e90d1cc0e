/*
 * Turns the per-tag counts from TagAggregator into filter cells and wraps them in a single titled
 * section for the filters screen.
 */
package app.filter

import app.filters.FilterSectionViewData
import app.filters.FilterViewData
import app.filters.TagsFilter
import app.resources2.ResourceProvider
import app.tags.flow.Tag
import app.tags2.TagAggregator
import app.tags2.TaggedEntity
import com.brivotor.android.getbusy.R
import identifiers.Identifier
import java.util.UUID

/**
 * Builds the tag filter section of a filters screen: every tag that the listed items carry, other
 * than the tags already chosen, with how many items carry it.
 */
class TagFilterBuilder(private val resources: ResourceProvider) {

    fun buildTagSection(
        selectedTagIds: Collection<Identifier<Tag, UUID>>,
        items: List<TaggedEntity>,
    ): List<FilterSectionViewData<TagsFilter>> {
        // Each cell's filter is the tag's id, its name is the tag label formatted through
        // tag_formatted_label, and its count is the number as text, so a count of 3 becomes "3".
        val cells = TagAggregator.countTagsIgnoring(selectedTagIds, items).map { (tag, count) ->
            FilterViewData(
                filter = TagsFilter(tag.tagId),
                name = resources.getString(R.string.tag_formatted_label, tag.label),
                count = count.toString(),
            )
        }
        // When no tag is left to count, the screen gets no section at all rather than an empty
        // titled one.
        return when (cells.isEmpty()) {
            true -> emptyList()
            // The first argument is the fixed text Tags, while the visible title comes from the
            // tag_filters_section resource.
            false -> listOf(FilterSectionViewData("Tags", resources.getString(R.string.tag_filters_section), cells))
        }
    }
}
