/*
 * Builds the upload flow for a picked uri. On collection, the repository prepares the uri via
 * fromUri, and every status from its uploadFlow is re-emitted, with no filename override.
 */
package app.projects.documents

import android.net.Uri
import app.documents.model.DocumentUploadStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll

internal class UploadFileFlow(private val processor: ProjectAddDocumentProcessor, private val uri: Uri) {

    fun flow(): Flow<DocumentUploadStatus> {
        return kotlinx.coroutines.flow.flow {
            val p = processor.repository.fromUri(uri)
            emitAll(processor.repository.uploadFlow(p))
        }
    }
}
