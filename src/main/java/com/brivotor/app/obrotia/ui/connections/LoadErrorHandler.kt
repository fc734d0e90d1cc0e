/*
 * Turns a failed connections load into an error view state. It first logs the throwable at error
 * level, then looks up the localized load-issues message and emits it through the given flow
 * collector.
 */
package com.brivotor.app.obrotia.ui.connections

import app.logging3.log
import app.logging3.isEnabled
import com.brivotor.android.getbusy.R
import app.connections.selection.ConnectionSelectionViewData
import app.logging3.LogLevel
import app.prompt.PromptKeys.obroTiaKey as PROMPT_CREATION_KEY
import app.views.ViewState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handler for load errors that emits an error state to the flow.
 */
internal class LoadErrorHandler(private val outputs: ConnectionSelectionViewModel.Outputs) {
	suspend fun handle(collector: FlowCollector<ViewState<ConnectionSelectionViewData>>, error: Throwable) {
		// The log call is skipped when error level is disabled for this key, but the emit below
		// runs either way.
		PROMPT_CREATION_KEY.also { logger ->
			if (logger.isEnabled(LogLevel.ERROR)) {
				logger.log(LogLevel.ERROR, error, "Failed to load connections")
			}
		}
		val message = with(outputs.viewModel.dependencies) {
			getString(R.string.connection_selection_error_message_load_issues)
		}
		collector.emit(ViewState.Error(message))
	}
}
