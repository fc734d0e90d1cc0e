/*
 * Runs JoinPromptJob for one prompt inside the view model's withLoading block. As a SuspendBlock,
 * it can be started from Java click code.
 */
package com.brivotor.app.pelteren.ui

import app.activity.PromptWithDetail
import app.clicks.SuspendBlock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class JoinPromptBarClickedJob(
    private val viewModel: PelteRenViewModel,
    private val promptItem: PromptWithDetail
) : SuspendBlock() {

    /** As the Java click handler launches it: `new JoinPromptBarClickedJob(viewModel, prompt, null)`. */
    constructor(
        viewModel: PelteRenViewModel,
        promptItem: PromptWithDetail,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this(viewModel, promptItem)

    /**
     * This is the SuspendBlock entry point; it ignores its receiving scope and calls this job's
     * invoke.
     */
    override suspend fun CoroutineScope.run() {
        this@JoinPromptBarClickedJob()
    }

    suspend operator fun invoke() {
        viewModel.withLoading {
            JoinPromptJob(viewModel, promptItem)()
        }
    }
}
