package com.brivotor.app.connectiondetail.ui.prompts

import app.clicks.SuspendCall
import kotlin.coroutines.Continuation

/**
 * The connection's prompt list error retry as the coroutine the Java click router launches in the
 * view model's scope: syncs the prompts again ([ConnectionPromptsViewModel.Inputs.refreshPrompts]).
 * [completion] is launch's to give.
 */
class PromptsRetryCoroutine(
    inputs: ConnectionPromptsViewModel.Inputs,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : SuspendCall<ConnectionPromptsViewModel.Inputs>(inputs, { refreshPrompts() })
