/*
 * Handles a failure in the documents view-state flow. It logs the throwable at error level only
 * when that level is enabled, then emits an Error view state with a localized load-issue message,
 * so collectors receive an error state.
 */
package com.brivotor.app.projects.ui.documents

import app.logging3.log
import app.log.logger
import app.logging3.LogLevel
import app.views.ViewState
import app.projects.documents.ProjectDocumentsViewData
import com.brivotor.android.getbusy.R
import kotlinx.coroutines.flow.FlowCollector

// Error handler of the view state flow: logs the failure and emits an error state.
internal class ViewStateErrorCoroutine(
	private val outputs: ProjectDocumentsViewModel.Outputs,
) {
	suspend operator fun invoke(upstream: FlowCollector<ViewState<ProjectDocumentsViewData>>, e: Throwable) {
		if (logger.isLoggable(LogLevel.ERROR)) {
			logger.log(LogLevel.ERROR, e, "Failed to observe documents for project")
		}
		val message = outputs.viewModel.string(R.string.project_detail_error_message_load_issues)
		upstream.emit(ViewState.Error(message))
	}
}
