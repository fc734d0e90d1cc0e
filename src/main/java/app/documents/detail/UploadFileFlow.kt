/*
 * Implements Flow directly for a URI upload: each collection asks the processor's repository for
 * an upload source from the URI and forwards every result to the collector.
 */
package app.documents.detail

import android.net.Uri
import app.documents.model.Document
import app.documents.model.DocumentUploadResult
import identifiers.Identifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.UUID

internal class UploadFileFlow(
    private val processor: DocumentUploadProcessor,
    private val uri: Uri,
    private val documentId: Identifier<Document, UUID>
) : Flow<DocumentUploadResult> {

    override suspend fun collect(collector: FlowCollector<DocumentUploadResult>) {
        // Nothing is converted until collect is called, and each collector starts its own upload.
        processor.repository
            .uploadFlow(documentId, processor.repository.fromUri(uri))
            .collect(collector)
    }
}
