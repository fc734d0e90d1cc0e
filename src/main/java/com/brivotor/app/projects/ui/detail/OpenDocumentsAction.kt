/*
 * Opens the document list screen for the project id carried in this activity's intent.
 */
package com.brivotor.app.projects.ui.detail

import com.brivotor.app.projects.ui.documents.ProjectDocumentsActivity

internal class OpenDocumentsAction(private val activity: ProjectDetailActivity) : () -> Unit {
  override operator fun invoke() {
    ProjectDocumentsActivity.start(activity, activity.intentProjectId, null)
  }
}
