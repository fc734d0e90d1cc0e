package com.brivotor.app.pelteren.ui.signing

import app.formfields.SigningAttachmentState

internal sealed class SigningUiState {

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
}
