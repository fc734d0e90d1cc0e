/*
 * Builds the feedback screen's view data from the current text and submission status. Sending is
 * allowed outside SENDING for non-empty text of at most 1000 characters, and that result, together
 * with the SENT check, picks a footer state that controls the OK button's visibility and whether
 * it is enabled.
 */
package com.brivotor.app.settings.ui

private fun FeedbackViewDataCoroutine(
    text: String,
    status: FeedbackViewModel.FeedbackSubmissionState,
    outputs: FeedbackViewModel.Outputs,
): FeedbackViewData {
    val isSent = status == FeedbackViewModel.FeedbackSubmissionState.SENT
    val isSending = status == FeedbackViewModel.FeedbackSubmissionState.SENDING
    // Feedback text must be non-empty and at most 1000 characters long
    val isSendEnabled = status != FeedbackViewModel.FeedbackSubmissionState.SENDING && text.isNotEmpty() && text.length <= 1000
    // SENT takes precedence over ENABLED. For example, 20 characters of text gives ENABLED in
    // COMPOSING, DISABLED in SENDING and SENT once sent, which hides the OK button.
    val footerState =
        when {
            isSent -> FeedbackFooterState.SENT
            isSendEnabled -> FeedbackFooterState.ENABLED
            else -> FeedbackFooterState.DISABLED
        }
    val okButtonText =
        when {
            isSent -> ""
            else -> null
        }

    return FeedbackViewData(
        okButtonText = okButtonText,
        isComposable = status == FeedbackViewModel.FeedbackSubmissionState.COMPOSING,
        isCancelable = status != FeedbackViewModel.FeedbackSubmissionState.SENT,
        isOkButtonVisible = footerState != FeedbackFooterState.SENT,
        isOkButtonEnabled = footerState == FeedbackFooterState.ENABLED,
        isLoading = isSending,
        isSent = isSent,
    )
}
