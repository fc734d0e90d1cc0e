package com.brivotor.app.obrotia.ui.connections

import app.clicks.SuspendBlock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Handles the error retry button click.
 */
internal class OnErrorRetryClicked(private val inputs: ConnectionSelectionViewModel.ConnectionActions) : SuspendBlock() {
	/** As the Java click router makes it; the completion is launch's to give. */
	constructor(
		inputs: ConnectionSelectionViewModel.ConnectionActions,
		@Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
	) : this(inputs)

	override suspend fun CoroutineScope.run() {
		this@OnErrorRetryClicked.invoke()
	}

	suspend operator fun invoke() {
		// Retry reruns the connection sync through the inputs.
		inputs.syncConnections()
	}
}
