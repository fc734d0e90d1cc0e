/*
 * Same ordering: elements must be Tags, compared by their labels after KeySanitizer.sanitize.
 */
package app.documents.detail

import app.system.KeySanitizer
import app.tags.flow.Tag

class DateOrderComparatorAlt<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int = compareValues(KeySanitizer.sanitize((o1 as Tag).label), KeySanitizer.sanitize((o2 as Tag).label))
}
