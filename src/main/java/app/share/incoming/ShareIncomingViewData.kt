/*
 * Holds one snapshot of the share screen's state: which cards show, the comment text, the
 * attachment rows and their selection mode, an optional web link, and the input and loading flags.
 */
package app.share.incoming

import app.pelteren.attachments.WebLinkCellViewData

data class ShareIncomingViewData(
    val taskModeEnabled: Boolean?,
    val isTitleCardVisible: Boolean,
    val isCommentsCardVisible: Boolean,
    val commentsText: String?,
    val isAttachmentsSingleSelection: Boolean,
    val isAttachmentsCardVisible: Boolean,
    val attachments: List<ShareAttachmentCellViewData>,
    val webLink: WebLinkCellViewData?,
    val isMoreCardVisible: Boolean,
    val isInputEnabled: Boolean,
    val showLoadingOverlay: Boolean
)
