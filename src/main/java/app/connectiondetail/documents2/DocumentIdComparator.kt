/*
 * Adds a third sort key after the title comparator: only when that comparator returns 0 are the
 * documents ordered by the value i0_2.c gives for each parentId.
 */
package app.connectiondetail.documents2

import app.documents.model.Document2
import com.airbnb.epoxy.i0_2

class DocumentIdComparator<T> constructor(private val titleComparator: DocumentTitleComparator<T>) :
    Comparator<Document2> {

    override fun compare(o1: Document2, o2: Document2): Int {
        val titleCompare = titleComparator.compare(o1, o2)
        return if (titleCompare == 0) {
            compareValues(
                i0_2.c(o1.parentId),
                i0_2.c(o2.parentId)
            )
        } else {
            titleCompare
        }
    }
}
