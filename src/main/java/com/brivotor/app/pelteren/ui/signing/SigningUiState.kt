package com.brivotor.app.pelteren.ui.signing

import app.formfields.SigningAttachmentState

sealed class SigningUiState {

    /**
     * Only Downloaded has a file; every other state gives null. The exhaustive when fails to
     * compile if a new subclass is left out.
     */
    val file: SigningAttachmentState?
        get() = when (this) {
            is Downloaded -> state
            NoDownloadState, is Failed, PendingDownloadState -> null
        }

    object NoDownloadState : SigningUiState()

    object PendingDownloadState : SigningUiState()

    data class Downloaded(val state: SigningAttachmentState) : SigningUiState()

    data class Failed(val error: Throwable) : SigningUiState()

    // The names other pieces of the signing screens give the same states.
    typealias Idle = NoDownloadState
    typealias Loading = PendingDownloadState
    /** A failed download, pending a retry. */
    typealias Pending = Failed
    typealias Error = Failed
    typealias Ready = Downloaded
    typealias Active = Downloaded

    companion object {
        /** The attachment is downloaded and opened, and its signing step is known. */
        fun Ready(signingState: SigningAttachmentState): SigningUiState = Downloaded(signingState)
    }
}
