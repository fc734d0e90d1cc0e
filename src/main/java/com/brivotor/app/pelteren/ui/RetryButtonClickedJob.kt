package com.brivotor.app.pelteren.ui

import app.clicks.SuspendBlock
import app.theme.FlowUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class RetryButtonClickedJob(
    private val inputs: PelteRenViewModel.Inputs
) : SuspendBlock() {
    /** As the Java click listener (retry button) makes it; the completion is launch's to give. */
    constructor(
        inputs: PelteRenViewModel.Inputs,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this(inputs)

    override suspend fun CoroutineScope.run() {
        this@RetryButtonClickedJob.invoke()
    }

    suspend operator fun invoke() {
        FlowUtils.withScope {
            // Re-runs the view model's input refresh with the same inputs, so a retry repeats the
            // original load.
            inputs.viewModel.refreshInputs(inputs)
        }
    }
}
