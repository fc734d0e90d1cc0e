/*
 * Orders participants with the sender first, then the current user (isPending), then by sanitized
 * initials, with null initials last. Equal or both-null initials fall back to comparing
 * middleName. For example, initials "AB" sorts before "CD", and either sorts before null.
 */
package app.activity

import app.system.sanitize

class ParticipantComparator : Comparator<Participant> {

    override fun compare(first: Participant, second: Participant): Int {
        if (first.isSender) return -1
        if (second.isSender) return 1
        if (first.isPending) return -1
        if (second.isPending) return 1
        val firstSortName = first.type.user.initials.sanitize()
        val secondSortName = second.type.user.initials.sanitize()
        if (firstSortName == null && secondSortName == null) return first.middleName.compareTo(second.middleName)
        if (firstSortName == null) return 1
        if (secondSortName == null) return -1
        if (firstSortName == secondSortName) return first.middleName.compareTo(second.middleName)
        return firstSortName.compareTo(secondSortName)
    }
}
