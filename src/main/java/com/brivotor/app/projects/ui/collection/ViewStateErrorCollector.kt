/*
 * Turns a failure in the projects view state flow into an error state: it logs the throwable at
 * error level, looks up a localized load issue message and emits ViewState.Error carrying that
 * text.
 */
package com.brivotor.app.projects.ui.collection

import app.logging3.error
import com.brivotor.android.getbusy.R
import kotlinx.coroutines.flow.FlowCollector
import app.projects.log.ProjectsLog
import app.views.ViewState
import app.projects.ui.ProjectsViewData

internal class ViewStateErrorCollector(
    private val outputs: ProjectsViewModel.Outputs,
) : suspend (FlowCollector<ViewState<ProjectsViewData>>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ViewState<ProjectsViewData>>, error: Throwable) {
        ProjectsLog.log.error(t = error) { "Failed to load projects" }

        // The message comes from a string resource looked up through the view model outputs, so
        // the UI shows localized text rather than the throwable itself.
        val message = outputs.viewModel.dispatcherProvider
            .getString(R.string.projects_error_message_load_issues)

        collector.emit(ViewState.Error(message))
    }
}
