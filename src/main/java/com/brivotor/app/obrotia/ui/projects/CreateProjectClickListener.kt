/*
 * Handles a click on the create-project action by first reporting an analytics click event, then
 * launching project creation under a result token.
 */
package com.brivotor.app.obrotia.ui.projects

import android.view.View
import app.analytics2.AnalyticsEvent
import app.projects.creation.ProjectCreationConfiguration

class CreateProjectClickListener(
    private val activity: ProjectSelectionActivity
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        activity.viewModel.analyticsReporter.report(
            event = AnalyticsEvent(
                name = "addCreateProject_click",
                parameters = mapOf("addedVia" to "projects")
            )
        )
        // ProjectSelectionActivity.onResume reads the result buffer with this exact token string,
        // so the two must stay equal. The creation starts with no connection ids.
        activity.viewModel.projectCreationLauncher.launch(
            resultToken = "projectSelection_createProject",
            configuration = ProjectCreationConfiguration(
                connectionIds = emptyList()
            )
        )
    }
}
