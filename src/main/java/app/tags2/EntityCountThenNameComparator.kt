/*
 * Adds a tie-break to a TagCount comparator: equal results are settled by the tags' labels after
 * KeySanitizer, in ascending order. Non-zero delegate results pass through unchanged.
 */
package app.tags2

import app.system.KeySanitizer
import app.tags.flow.TagCount

class EntityCountThenNameComparator(
    val delegate: Comparator<TagCount>
) : Comparator<TagCount> {

    override fun compare(a: TagCount, b: TagCount): Int {
        val cmp = delegate.compare(a, b)

        // Equal counts fall back to the label order
        if (cmp == 0) {
            return compareValues(
                KeySanitizer.sanitize(a .tag.label),
                KeySanitizer.sanitize(b .tag.label)
            )
        }

        return cmp
    }

}
