/*
 * Pairs an attachment version with its document version read model, which may be null.
 */
package app.dto

import app.documents.local.DocumentVersionReadLocalDto

data class AttachmentVersionWithDocumentLocalDto(
    @JvmField
    val attachmentVersion: AttachmentVersionLocalDto,
    @JvmField
    val documentVersion: DocumentVersionReadLocalDto?,
)
