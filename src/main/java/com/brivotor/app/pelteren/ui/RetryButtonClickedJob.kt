package com.brivotor.app.pelteren.ui

import app.theme.FlowUtils

internal class RetryButtonClickedJob(
    private val inputs: PelteRenViewModel.Inputs
) {

    suspend operator fun invoke() {
        FlowUtils.withScope {
            // Re-runs the view model's input refresh with the same inputs, so a retry repeats the
            // original load.
            inputs.viewModel.refreshInputs(inputs)
        }
    }
}
