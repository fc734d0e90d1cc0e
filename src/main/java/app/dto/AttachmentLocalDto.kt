/*
 * Bundles an optional document with two version lists; the lists stay non-null even when document
 * is null.
 */
package app.dto

import app.documents.local.DocumentLocalDto
import app.documents.local.DocumentVersionLocalDto

data class AttachmentLocalDto(
    @JvmField
    val document: DocumentLocalDto?,
    @JvmField
    val versions: List<AttachmentVersionLocalDto>,
    @JvmField
    val documentVersions: List<DocumentVersionLocalDto>,
)
