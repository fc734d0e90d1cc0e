/*
 * Turns the share view data into list rows: an optional web link row first, then one row per
 * attachment, each wired to the rename and select callbacks.
 */
package com.brivotor.app.share.ui

import app.pelteren.attachments.WebLinkCellBinder
import com.airbnb.epoxy.TypedEpoxyController
import app.share.incoming.ShareIncomingAttachmentCellBinder
import app.share.incoming.ShareIncomingViewData

class ShareIncomingAttachmentsBindingController(
  private val onAttachmentNameChanged: (attachmentIndex: Int, name: String) -> Unit,
  private val onAttachmentSelected: (attachmentIndex: Int) -> Unit
) : TypedEpoxyController<ShareIncomingViewData>() {
  public override fun buildModels(viewData: ShareIncomingViewData) {
    viewData.webLink?.let {
      WebLinkCellBinder(it, null, null).addTo(this)
    }

    // Attachment rows follow the web link row in view-data order.
    viewData.attachments.forEach {
      ShareIncomingAttachmentCellBinder(it, onAttachmentNameChanged, onAttachmentSelected).addTo(this)
    }
  }
}
