/*
 * Everything the attachments tab shows: document cells, web link cells, whether adding is offered,
 * and the tab badge text.
 */
package app.pelteren.attachments

import app.connectiondetail.documents2.DocumentCellViewData

data class AttachmentsViewData(
    val documents: List<DocumentCellViewData>,
    val webLinks: List<WebLinkCellViewData>,
    val isAddVisible: Boolean,
    val tabText: String?,
)
