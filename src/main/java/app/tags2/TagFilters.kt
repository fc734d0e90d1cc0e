/*
 * Gathers each item's tag entry ids into a list and checks that the list contains all chosen ids.
 */
package app.tags2

import app.tags.flow.Tag
import identifiers.Identifier
import java.util.UUID

/**
 * The tag filter of the lists that a tag hierarchy narrows: an item stays when it carries every
 * chosen tag (no tags chosen keeps every item).
 */
object TagFilters {

    /**
     * Example: tags {A, B} pass for {A} and fail for {A, C}.
     */
    fun <T : TaggedEntity> filter(items: List<T>, tagIds: Collection<Identifier<Tag, UUID>>): List<T> =
        items.filter { item -> item.tagEntries.map { it.tagId }.containsAll(tagIds) }
}
