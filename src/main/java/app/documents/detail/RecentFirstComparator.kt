/*
 * Orders DocumentVersions newest first by comparing o2's uploadedAtTime against o1's.
 */
package app.documents.detail

import app.documents.model.DocumentVersion

class RecentFirstComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int = compareValues((o2 as DocumentVersion).uploadedAtTime, (o1 as DocumentVersion).uploadedAtTime)
}
