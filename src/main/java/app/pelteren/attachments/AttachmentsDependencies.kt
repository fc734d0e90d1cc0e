/*
 * Carries the factory that turns a prompt's attachments into document cells.
 */
package app.pelteren.attachments

import app.connectiondetail.documents2.DocumentVersionCellViewDataFactory

class AttachmentsDependencies(
    val repository: DocumentVersionCellViewDataFactory,
)
