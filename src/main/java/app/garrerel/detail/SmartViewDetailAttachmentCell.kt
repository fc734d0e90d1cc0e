/*
 * Pairs a document cell with the id of the prompt that owns the attachment.
 */
package app.garrerel.detail

import app.activity.Prompt
import app.connectiondetail.documents2.DocumentCellViewData
import identifiers.Identifier
import java.util.UUID

data class SmartViewDetailAttachmentCell(
        val promptId: Identifier<Prompt, UUID>,
        val attachmentCell: DocumentCellViewData
)
