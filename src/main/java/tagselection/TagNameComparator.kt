package tagselection

import sorting.sortKey
import app.tags.flow.Tag

/**
 * Purpose of [TagNameComparator] is to sort input values by label in ascending order.
 */
class TagNameComparator : Comparator<Tag> {
    /**
     * Orders by the label's sortKey rather than the raw label text.
     */
    override fun compare(o1: Tag, o2: Tag): Int = compareValues(
        o1.label.sortKey(),
        o2.label.sortKey()
    )
}
