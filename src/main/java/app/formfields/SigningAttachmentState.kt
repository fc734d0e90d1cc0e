/*
 * Immutable record of one attachment chosen for signing: its id, its access token, its file and
 * the signing tool to apply.
 */
package app.formfields

import app.activity.Attachment
import app.documents.model.AttachmentToken
import com.brivotor.app.pelteren.ui.signing.SigningTool
import identifiers.Identifier
import java.io.File
import java.util.UUID

data class SigningAttachmentState(
    val attachmentId: Identifier<Attachment, UUID>,
    val token: AttachmentToken,
    val file: File,
    val signingType: SigningTool,
)
