/*
 * Counts how often tags appear across TaggedEntity items and returns the counts sorted highest
 * first, with ties ordered by sanitized label. countTags works on string labels and keeps only
 * labels matching a given SmartViewType. countTagsIgnoring works on Tag entries keyed by id and
 * drops the ignored ids.
 */
package app.tags2

import identifiers.Identifier as TypedIdentifier
import java.util.UUID
import app.garrerel.model.SmartViewCount
import app.garrerel.model.SmartViewType
import app.tags.flow.Tag
import app.tags.flow.TagCount

/** A tag's id. */
private typealias Identifier = TypedIdentifier<Tag, UUID>

object TagAggregator {

    fun countTags(
        smartViewTypes: ArrayList<SmartViewType>,
        entities: List<TaggedEntity>
    ): List<SmartViewCount> {
        // Counts every occurrence, so an entity listing a label twice adds two. For example,
        // entities tagged [a, b] and [a] give a=2, b=1, and the result is sorted a then b.
        val counts = LinkedHashMap<String, Int>()

        entities.forEach { entity ->
            entity.tags.forEach { tagLabel ->
                val current = counts[tagLabel] ?: 0
                counts[tagLabel] = current.inc()
            }
        }

        val out = ArrayList<SmartViewCount>()

        counts.forEach { (label, count) ->
            val svt = smartViewTypes.firstOrNull { type ->
                type .label == label
            }

            if (svt != null) {
                out.add(
                    SmartViewCount(
                        smartViewId = svt,
                        count = count
                    )
                )
            }
        }

        // Highest count first, ties ordered by label
        val cmp = CountThenNameComparator(CountDescComparator())

        return out.sortedWith(cmp)
    }

    fun countTagsIgnoring(
        ignoredTagIds: Iterable<Identifier>,
        entities: List<TaggedEntity>
    ): List<TagCount> {
        val counts = LinkedHashMap<Identifier, Int>()

        // Holds the last Tag object seen for each id, which becomes the tag carried in the result.
        val tagsById = LinkedHashMap<Identifier, Tag>()

        entities .forEach { entity ->
            entity.tagEntries.forEach { tag ->
                tagsById[tag.tagId] = tag

                val current = counts[tag.tagId] ?: 0
                counts[tag.tagId] = current.inc()
            }
        }

        // Converting to a set collapses duplicate ignored ids and gives hash-based lookups inside
        // the loop.
        val toIgnore = ignoredTagIds.toSet()
        val out = ArrayList<TagCount>()

        counts.forEach { (id, count) ->
            val tag = tagsById[id]

            if (! toIgnore.contains(id) && tag != null) {
                out.add(
                    TagCount(
                        tag = tag,
                        count = count
                    )
                )
            }
        }

        // Highest count first, ties ordered by label
        val cmp = EntityCountThenNameComparator(
            EntityCountDescComparator()
        )

        return out.sortedWith(cmp)
    }

}
