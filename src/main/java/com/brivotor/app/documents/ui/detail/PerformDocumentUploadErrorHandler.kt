package com.brivotor.app.documents.ui.detail

import app.connectiondetail.documents2.UploadState

/**
 * Runs when the upload completes; only without an error are the document versions
 * synced and the upload state reset.
 */
internal suspend fun DocumentDetailViewModel.performDocumentUploadErrorHandler(
    error: Throwable?
) {
    // On failure nothing is done here: no sync, and the upload state stays unchanged.
    if (error == null) {
        inputs.syncDocumentVersions()
        detailState.value = UploadState.Idle
    }
}
