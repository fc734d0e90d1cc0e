/*
 * Declares a read-only view of a stored document file: its parent document, owning version, name,
 * type, status, size, storage path and checksum.
 */
package app.documents.model

import app.attachments.FileExtension
import app.connectiondetail.documents2.DocumentFileKind
import identifiers.Identifier
import time.DateTime
import java.util.UUID

interface Document2 {
    val parentId: Identifier<Document, UUID>
    val fileName: String
    val fileType: FileExtension
    val status: DocumentFileKind
    val ownerId: Identifier<DocumentVersion, UUID>
    val updatedAt: DateTime
    val displayName: String
    val contentType: String
    val fileSize: Long
    val storagePath: String
    val checksum: String
}
