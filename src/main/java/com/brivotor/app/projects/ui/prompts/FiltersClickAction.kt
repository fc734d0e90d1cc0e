/*
 * Opens the filters screen when invoked, handing it the prompts screen's project, connection and
 * current tag hierarchy.
 */
package com.brivotor.app.projects.ui.prompts

class FiltersClickAction(
    private val activity: ProjectPromptsActivity
) : () -> Unit {
    override fun invoke() {
        ProjectPromptsFiltersActivity.Launcher.start(
            activity = activity,
            projectId = activity.projectId.value,
            connectionId = activity.connectionId.value,
            tagHierarchy = activity.tagHierarchy.value
        )
    }
}
