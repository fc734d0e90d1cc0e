/*
 * Turns a failed project load into an error view state. The throwable is logged at error level
 * when that level is enabled. A localized load-issues message is then looked up through the
 * outputs' resource provider and emitted to the given collector.
 */
package com.brivotor.app.obrotia.ui.projects

import app.logging3.log
import com.brivotor.android.getbusy.R
import kotlinx.coroutines.flow.FlowCollector
import app.logging3.LogLevel
import app.projects.log.ProjectsLog.log as LOG
import app.selection.ProjectSelectionViewData
import app.views.ViewState

/**
 * Handles failures to fetch projects by logging them and emitting an error
 * state to the UI layer.
 */
internal class ProjectLoadErrorHandler(
    private val outputs: ProjectSelectionViewModel.Outputs,
) {

    suspend fun handle(
        collector: FlowCollector<ViewState<ProjectSelectionViewData>>,
        error: Throwable,
    ) {
        // The level check only decides whether the entry is logged; the error state is emitted
        // either way.
        if (LOG.isLoggable(LogLevel.ERROR)) {
            LOG.log(LogLevel.ERROR, error, "Loading projects failed")
        }

        val message = outputs.resourceProvider.getString(
            R.string.project_selection_error_message_load_issues
        )

        collector.emit(ViewState.Error(message))
    }
}
