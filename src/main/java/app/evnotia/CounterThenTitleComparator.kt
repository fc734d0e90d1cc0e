/*
 * Orders tag details by active count, highest first, and breaks ties by comparing sanitized tag
 * labels in ascending order.
 */
package app.evnotia

import app.system.KeySanitizer
import app.tags.flow.TagDetails

internal class CounterThenTitleComparator(
    private val counterComparator: CounterComparator
) : Comparator<TagDetails> {
    override fun compare(o1: TagDetails, o2: TagDetails): Int {
        val counter = counterComparator.compare(o1, o2)
        // A zero result means equal counts; only then do the sanitized labels decide, e.g. two
        // tags both counting 3.
        return if (counter == 0) compareValues(
            KeySanitizer.sanitize(o1.tag.label),
            KeySanitizer.sanitize(o2.tag.label)
        ) else counter
    }
}
