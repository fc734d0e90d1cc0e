package com.brivotor.app.projects.ui.info

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.views.ViewState
import projects.ui.info.ProjectInfoViewData

/** The loaded project info, drawn with the state view's modifier; events go to [onEvent]. */
internal fun ProjectInfoStateLambda(
    onEvent: (ProjectInfoEvent) -> Unit,
): @Composable (ViewState.Presenting<ProjectInfoViewData>, Modifier) -> Unit = { state, modifier ->
    ProjectInfoView(viewData = state.viewData, onEvent = onEvent, modifier = modifier)
}
