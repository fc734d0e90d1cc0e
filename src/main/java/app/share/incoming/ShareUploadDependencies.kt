package app.share.incoming

import app.documents.model.DocumentUploadRepository
import app.obrotia.model.PromptDocumentsHolder

/**
 * Dependencies for attachment upload.
 */
class ShareUploadDependencies(
    val uploadService: DocumentUploadRepository,
    val tracker: PromptDocumentsHolder
)
