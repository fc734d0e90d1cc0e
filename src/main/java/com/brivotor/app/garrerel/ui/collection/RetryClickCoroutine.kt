package com.brivotor.app.garrerel.ui.collection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Retry reruns the same refresh job the screen starts on each start.
 */
class RetryClickCoroutine(private val inputs: GarreRelViewModel.Inputs) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the refresh job finishes.
        inputs.refresh()
    }
}
