package app.connectiondetail.documents2

import app.documents.model.Document2
import app.system.KeySanitizer

/**
 * Second tier of the sort: date first, then sanitized content type only when dates tie.
 */
class DocumentTitleComparator<T> constructor(private val dateComparator: DocumentDateComparator<T>) :
    Comparator<Document2> {

    override fun compare(o1: Document2, o2: Document2): Int {
        // The date result wins whenever it is non-zero, so titles never reorder documents with
        // different dates.
        val dateCompare = dateComparator.compare(o1, o2)
        return if (dateCompare == 0) {
            // If last modification dates are equal then sort by the sanitized content type.

            val n1 = KeySanitizer.sanitize(o1.contentType)
            val n2 = KeySanitizer.sanitize(o2.contentType)
            // Compared after sanitizing, so two values that sanitize to the same string count as
            // equal here and fall through to the next tier.
            compareValues(n1, n2)
        } else {
            dateCompare
        }
    }
}
