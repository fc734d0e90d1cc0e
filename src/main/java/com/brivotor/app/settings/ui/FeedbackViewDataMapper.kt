/*
 * A pure function from the typed text and the send state to view flags, with no stored state, so
 * it can run again on every change.
 */
package com.brivotor.app.settings.ui

import app.settings.listeners.FeedbackViewData

/**
 * Derives the feedback screen's view data from the typed text and the send state alone.
 */
internal fun FeedbackViewDataMapper(
    text: String,
    state: FeedbackViewModel.FeedbackSendState,
): FeedbackViewData {
    val isComposing = state == FeedbackViewModel.FeedbackSendState.COMPOSING
    val isSent = state == FeedbackViewModel.FeedbackSendState.SENT
    // Worked cases: with 1001 characters while COMPOSING, input stays on and send is disabled. In
    // SENDING, the progress shows over the composing view with input off. In SENT, only the
    // success view shows. inputReplacementText is always null here.
    return FeedbackViewData(
        inputReplacementText = null,
        isInputEnabled = isComposing,
        showComposingView = !isSent,
        showSendMenuItem = !isSent,
        // Feedback text must be non-empty and at most 1000 characters long
        isSendMenuItemEnabled = isComposing && text.isNotEmpty() && text.length <= 1000,
        showSendInProgress = state == FeedbackViewModel.FeedbackSendState.SENDING,
        showSuccessView = isSent,
    )
}
