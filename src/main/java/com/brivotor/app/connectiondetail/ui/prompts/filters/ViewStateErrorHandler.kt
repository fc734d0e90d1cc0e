/*
 * Turns a failed load of prompt filters into an error state instead of an exception. The throwable
 * is logged, a message is fetched from a string resource via outputs.viewModel.tracker, and a
 * ViewState.Error with that text is emitted to the same collector.
 */
package com.brivotor.app.connectiondetail.ui.prompts.filters

import app.logging3.error
import com.brivotor.android.getbusy.R
import kotlinx.coroutines.flow.FlowCollector
import app.logging3.Logger
import app.views.ViewState

class ViewStateErrorHandler(
    private val outputs: ConnectionPromptsFiltersViewModel.Outputs,
) : suspend (FlowCollector<ViewState<Collection<PromptFilterListItem>>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<ViewState<Collection<PromptFilterListItem>>>,
        error: Throwable,
    ) {
        Logger.error(error) { "Loading connection prompts filters failed" }
        val errorMessage = outputs.viewModel.tracker.getString(R.string.filters_error_message_load_issues)
        collector.emit(ViewState.Error(errorMessage))
    }
}
