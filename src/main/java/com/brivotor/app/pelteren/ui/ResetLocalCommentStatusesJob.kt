/*
 * Resets the local comment statuses for the state's promptId through the view model's
 * localCommentsProcessor.
 */
package com.brivotor.app.pelteren.ui

import com.brivotor.app.pelteren.ui.PelteRenViewModel.Configuration as UiState

internal class ResetLocalCommentStatusesJob(
    private val viewModel: PelteRenViewModel
) {

    suspend operator fun invoke(state: UiState) {
        viewModel.localCommentsProcessor.resetCommentStatuses(state.promptId)
    }
}
