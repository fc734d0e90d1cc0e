package app.browser

import app.tags.flow.Tag
import app.tags2.TaggedEntity
import browser.UriResolver
import identifiers.Identifier
import java.util.UUID

/** Narrowing of browsed lists (a project's documents, ...). */
object BrowseItems {

    /** The items that carry every tag of [tagIds] (all of them when no tag is chosen). */
    fun <T : TaggedEntity> filterByTags(filters: UriResolver, items: List<T>, tagIds: Collection<Identifier<Tag, UUID>>): List<T> =
        filters.filter(items, tagIds)
}
