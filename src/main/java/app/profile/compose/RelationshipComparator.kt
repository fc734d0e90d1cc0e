/*
 * Orders relationships by name after passing each name through sanitize, comparing the two results
 * with compareValues.
 */
package app.profile.compose

import app.connections.model.Relationship
import app.system.sanitize as sanitizePredicateValue

class RelationshipComparator<T> : Comparator<Relationship> {

    override fun compare(a: Relationship, b: Relationship): Int {
        val modA = a.name.sanitizePredicateValue()
        val modB = b.name.sanitizePredicateValue()
        return compareValues(modA, modB)
    }
}
