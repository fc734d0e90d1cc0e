/*
 * Handles a failure in the prompts loading flow: logs the cause, then emits an error view state
 * carrying a localized message.
 */
package com.brivotor.app.projects.ui.detail

import app.logging3.LogLevel.ERROR
import app.logging3.isEnabled
import app.logging3.log
import com.brivotor.android.getbusy.R
import app.projects.detail.ProjectDetailViewData
import app.projects.log.ProjectsLog
import app.views.ViewState
import kotlinx.coroutines.flow.FlowCollector

internal class LoadPromptsErrorHandler(private val outputs: ProjectDetailViewModel.Outputs) {
  suspend operator fun invoke(collector: FlowCollector<ViewState<ProjectDetailViewData>>, cause: Throwable) {
    ProjectsLog.log.apply {
      // The level is checked first, so nothing is logged while ERROR is disabled.
      if (isEnabled(ERROR)) {
        log(ERROR, cause, "Failed to load project prompts")
      }
    }
    collector.emit(ViewState.Error(outputs.strings.get(R.string.project_detail_error_message_load_issues)))
  }
}
