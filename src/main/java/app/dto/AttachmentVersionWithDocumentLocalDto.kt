package app.dto

import app.documents.local.DocumentVersionReadLocalDto

/**
 * Pairs an attachment version with its document version, which may be missing.
 */
internal data class AttachmentVersionWithDocumentLocalDto(
    val attachmentVersion: AttachmentVersionLocalDto,
    val documentVersion: DocumentVersionReadLocalDto?,
)
