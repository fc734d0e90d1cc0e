/*
 * Forwards each composable name that the activity and content wrappers use to the project info
 * screen's implementing composable. Arguments pass through unchanged, and only the back callback
 * is renamed.
 */
package com.brivotor.app.projects.ui.info

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import projects.ui.info.ProjectInfoViewData
import projects.ui.info.ProjectRelationViewData

/**
 * The project info screen's composables, under the names its activity and content wrappers call.
 */
object ProjectInfoComposables {
    /**
     * onNavigateBack becomes the screen's up-click handler, and being internal, only this module
     * can reach the full screen.
     */
    @Composable
    internal fun ProjectInfo(viewModel: ProjectInfoViewModel, onNavigateBack: () -> Unit) =
        ProjectInfoScreen(viewModel, onUpClick = onNavigateBack)

    @Composable
    fun ProjectInfoHeader(text: String) = ProjectHeaderContent(text)

    @Composable
    fun ProjectRelationItem(relation: ProjectRelationViewData, modifier: Modifier = Modifier) =
        ProjectRelationContent(relation, modifier)

    /**
     * The caller's modifier reaches the view as given and defaults to an empty Modifier.
     */
    @Composable
    fun ProjectInfoContent(viewData: ProjectInfoViewData, onEvent: (ProjectInfoEvent) -> Unit, modifier: Modifier = Modifier) =
        ProjectInfoView(viewData, onEvent, modifier)
}
