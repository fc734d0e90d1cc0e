/*
 * Lists a comment's attachments, each as a pair of attachment id and specific document version id.
 */
package app.activity

import app.documents.model.DocumentVersion
import identifiers.Identifier
import java.util.UUID

data class CommentMetadata(
    val attachments: List<Pair<Identifier<Attachment, UUID>, Identifier<DocumentVersion, UUID>>>
)
