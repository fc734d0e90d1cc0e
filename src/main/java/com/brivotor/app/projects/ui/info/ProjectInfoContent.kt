/*
 * Renders the project info screen body as a composable that takes the scaffold's inner padding and
 * hands the view state and event callback to a state-based content view.
 */
package com.brivotor.app.projects.ui.info

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import app.photo.StateContentView
import app.views.ViewState
import androidx.compose.runtime.Composable
import projects.ui.info.ProjectInfoViewData

private class ProjectInfoContent(
    private val state: ViewState<ProjectInfoViewData>,
    private val onEvent: (ProjectInfoEvent) -> Unit
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        // Padding is applied through the modifier so the content sits inside the scaffold insets.
        StateContentView.showState(
            viewState = state,
            modifier = Modifier.padding(innerPadding),
            presenting = ProjectInfoStateLambda(onEvent)
        )
    }
}
