/*
 * Supplies the view data for a web-link share as a three-argument suspend function bound to an
 * Outputs receiver under the name shareUrlViewData. Its invoke builds the data directly from the
 * link cell and a flag, without touching the receiver or the continuation.
 */
package com.brivotor.app.share.ui

import com.brivotor.app.share.ui.forms.ShareIncomingViewData
import app.pelteren.attachments.WebLinkCellViewData
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.AdaptedFunctionReference

class ShareUrlViewDataReference(receiver: ShareIncomingViewModel.Outputs) : AdaptedFunctionReference(3, receiver, ShareIncomingViewModel.Outputs::class.java, "shareUrlViewData",
    "shareUrlViewData(Lcom/brivotor/app/pelteren/ui/attachments/WebLinkCellViewData;Z)Lcom/brivotor/app/share/ui/ShareIncomingViewData;", 4
), Function3<WebLinkCellViewData?, Boolean, Continuation<*>?, Any?> {
    /**
     * The flag p2 hides the submit button and is passed on as expectedName.
     */
    override operator fun invoke(p1: WebLinkCellViewData?, p2: Boolean, p3: Continuation<*>?): ShareIncomingViewData? {
        return ShareIncomingViewData(
            metaInfo = null,
            processing = true,
            isTextShare = false,
            text = null,
            isCellVisible = false,
            formTitleVisible = true,
            cells = emptyList(),
            webLink = p1,
            isToolbarVisible = true,
            isSubmitVisible = p2.not(),
            expectedName = p2
        )
    }
}
