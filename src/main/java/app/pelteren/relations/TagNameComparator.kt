/*
 * Orders tags by sanitized label, using the natural ordering of the resulting strings.
 */
package app.pelteren.relations

import app.tags.flow.Tag
import app.system.sanitize

internal class TagNameComparator : Comparator<Tag> {
    override fun compare(a: Tag, b: Tag): Int {
        val aString = a.label.sanitize()
        val bString = b.label.sanitize()

        return compareValues(aString, bString)
    }
}
