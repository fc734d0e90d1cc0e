package com.brivotor.app.projects.ui.documents

// Suspending action launched when the error retry button is clicked.
private class RetryButtonClickedCoroutine(
	private val inputs: ProjectDocumentsViewModel.Inputs,
) {
	suspend operator fun invoke() {
		// A retry just triggers a fresh refresh of the inputs and does not reset any view state
		// itself.
		inputs.refresh()
	}
}
