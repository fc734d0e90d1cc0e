/*
 * A Document predicate that matches when the document's mostRecent entry has the given document
 * id.
 */
package app.obrotia.model

import app.documents.model.Document
import identifiers.Identifier
import java.util.UUID

class DocumentIdMatcher(
    private val documentId: Identifier<Document, UUID>,
) : (Document) -> Boolean {
    override fun invoke(it: Document): Boolean {
        return it.mostRecent.documentId == documentId
    }
}
