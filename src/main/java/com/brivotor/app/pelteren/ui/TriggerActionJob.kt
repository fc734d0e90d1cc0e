package com.brivotor.app.pelteren.ui

import com.brivotor.app.pelteren.ui.PelteRenViewModel.Configuration as UiState

internal class TriggerActionJob(
    private val viewModel: PelteRenViewModel
) {

    /**
     * Only flips loading on; nothing here turns it off again.
     */
    suspend operator fun invoke(state: UiState) {
        val action = state.action
        // Only the actions declared third and fifth show the loading state
        if (action != null && (action.ordinal == 2 || action.ordinal == 4)) {
            viewModel.isLoading.value = true
        }
    }
}
