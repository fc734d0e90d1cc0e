/*
 * Orders documents newest first by passing y before x to compareValues, so later updatedAt values
 * sort earlier.
 */
package app.connectiondetail.documents2

import app.documents.model.Document2

class DocumentDateComparator<T> : Comparator<Document2> {

    override fun compare(x: Document2, y: Document2): Int {
        return compareValues(y.updatedAt, x.updatedAt)
    }
}
