package com.brivotor.app.projects.ui.documents

import app.clicks.SuspendBlock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Suspending action launched when the error retry button is clicked.
class RetryButtonClickedCoroutine(
	private val inputs: ProjectDocumentsViewModel.Inputs,
	@Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : SuspendBlock() {
	// The Java click dispatcher launches it in the view model's scope.
	override suspend fun CoroutineScope.run() {
		invoke()
	}

	suspend operator fun invoke() {
		// A retry just triggers a fresh refresh of the inputs and does not reset any view state
		// itself.
		inputs.refresh()
	}
}
