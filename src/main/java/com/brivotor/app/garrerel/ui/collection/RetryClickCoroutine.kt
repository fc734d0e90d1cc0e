package com.brivotor.app.garrerel.ui.collection

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Retry reruns the same refresh job the screen starts on each start.
 */
class RetryClickCoroutine(private val inputs: GarreRelViewModel.Inputs) : suspend (CoroutineScope) -> Unit {
    /** As the Java click router makes it; the completion is launch's to give. */
    constructor(
        inputs: GarreRelViewModel.Inputs,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this(inputs)

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the refresh job finishes.
        inputs.refresh()
    }
}
