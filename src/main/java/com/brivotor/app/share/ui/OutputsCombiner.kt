package com.brivotor.app.share.ui

import kotlin.coroutines.Continuation

// Adapts the Triple constructor for use as a suspending combine transform.
object OutputsCombiner : Function4<List<ShareAttachment>, Map<Int, String>, Map<Int, ShareIncomingViewModel.UploadStatus>, Continuation<*>?, Any?> {
    /**
     * The continuation is ignored and the Triple is returned directly, so the transform never
     * suspends.
     */
    override operator fun invoke(
        files: List<ShareAttachment>,
        enabledItems: Map<Int, String>,
        pendingItems: Map<Int, ShareIncomingViewModel.UploadStatus>,
        continuation: Continuation<*>?
    ): Any? = Triple(files, enabledItems, pendingItems)
}
