/*
 * Turns a failure while loading project prompts into an error screen state. It logs the throwable
 * at error level, but only when that level is enabled. It then emits a ViewState.Error, carrying a
 * localized load-issue message, into the given collector.
 */
package com.brivotor.app.projects.ui.prompts

import app.logging3.log
import app.logging3.isEnabled
import com.brivotor.android.getbusy.R
import app.logging3.LogLevel
import app.projects.log.ProjectsLog
import app.projects.prompts.ProjectPromptsViewData
import app.views.ViewState
import kotlinx.coroutines.flow.FlowCollector

class LoadErrorHandler(
    private val viewModel: ProjectPromptsViewModel
) {
    suspend fun handle(
        collector: FlowCollector<ViewState<ProjectPromptsViewData>>,
        error: Throwable
    ) {
        val log = ProjectsLog.log
        if (log.isEnabled(LogLevel.ERROR)) {
            log.log(LogLevel.ERROR, error, "Failed to load project prompts")
        }
        val errorMessage = viewModel.resources.getString(R.string.project_detail_error_message_load_issues)
        collector.emit(ViewState.Error(errorMessage))
    }
}
