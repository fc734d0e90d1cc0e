/*
 * Opens the prompts screen for the project id carried in this activity's intent.
 */
package com.brivotor.app.projects.ui.detail

import com.brivotor.app.projects.ui.prompts.ProjectPromptsActivity

internal class OpenPromptsAction(private val activity: ProjectDetailActivity) : () -> Unit {
  override operator fun invoke() {
    ProjectPromptsActivity.start(activity, activity.intentProjectId, null, null)
  }
}
