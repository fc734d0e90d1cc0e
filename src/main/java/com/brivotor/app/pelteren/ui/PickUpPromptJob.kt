package com.brivotor.app.pelteren.ui

import app.activity.Prompt

internal class PickUpPromptJob(
    private val viewModel: PelteRenViewModel,
    private val prompt: Prompt
) {

    suspend operator fun invoke() {
        // Shares the result handling used by join and complete, so outcomes surface the same way.
        val result = viewModel.promptActions.pickUp(prompt)
        viewModel.handleResult(result, prompt)
    }
}
