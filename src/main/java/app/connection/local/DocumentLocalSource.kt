/*
 * Contract for local document storage. It loads one document by id, saves a batch of
 * connection–document links, and observes a document as a flow that emits link lists with the
 * document attached.
 */
package app.connection.local

import kotlinx.coroutines.flow.Flow
import java.util.UUID

abstract class DocumentLocalSource {
    abstract suspend fun getDocument(documentGuid: UUID)

    abstract fun observeDocument(documentGuid: UUID): Flow<List<ConnectionDocumentReadLocalDto>>

    abstract suspend fun saveDocuments(documents: ArrayList<ConnectionDocumentLocalDto>)
}
