package com.brivotor.app.pelteren.ui

import app.activity.PromptWithDetail

internal class JoinPromptBarClickedJob(
    private val viewModel: PelteRenViewModel,
    private val promptItem: PromptWithDetail
) {

    suspend operator fun invoke() {
        // Wraps the join in the view model's loading scope so the bar shows progress while
        // joining.
        viewModel.withLoading {
            JoinPromptJob(viewModel, promptItem)()
        }
    }
}
