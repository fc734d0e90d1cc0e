/*
 * Orders tags ascending by the sortKey of each label, smallest first.
 */
package tagselection

import sorting.sortKey
import app.tags.flow.Tag

class TagNameOrderComparator : Comparator<Tag> {
    override fun compare(o1: Tag, o2: Tag): Int = compareValues(
        o1.label.sortKey(),
        o2.label.sortKey()
    )
}
