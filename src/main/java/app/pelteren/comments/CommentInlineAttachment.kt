/*
 * Holds an attachment's id, file kind and display text. Because it is a data class, equality and
 * hashing cover only the three constructor values and not the extra id field. That field always
 * equals attachmentId, so leaving it out changes nothing.
 */
package app.pelteren.comments

import app.connectiondetail.documents2.DocumentFileKind
import identifiers.Identifier
import app.activity.Attachment
import java.util.UUID

data class CommentInlineAttachment(
        val attachmentId: Identifier<Attachment, UUID>,
        val fileKind: DocumentFileKind,
        val text: String
) {
    /** The attachment's id under the name the Java click listeners read. */
    @JvmField
    val id: Identifier<Attachment, UUID> = attachmentId
}
