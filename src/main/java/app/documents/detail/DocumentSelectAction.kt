/*
 * Binds one document version to a click callback, so calling it with no arguments passes that
 * document on.
 */
package app.documents.detail

import app.connectiondetail.documents2.DocumentVersionCellViewData

internal class DocumentSelectAction(
    private val onClick: (DocumentVersionCellViewData) -> Unit,
    private val document: DocumentVersionCellViewData
) : () -> Unit {
    override fun invoke() {
        onClick(document)
    }
}
