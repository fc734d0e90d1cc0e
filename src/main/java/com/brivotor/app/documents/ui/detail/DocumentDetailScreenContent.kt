/*
 * Unwraps a presenting view state and forwards its view data to DocumentDetailScreen, together
 * with every callback and the state modifier. It can therefore be called only with data in the
 * Presenting state.
 */
package com.brivotor.app.documents.ui.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.connectiondetail.documents2.DocumentVersionCellViewData
import app.documents.detail.DocumentDetailViewData
import app.documents.model.DocumentRelationKey
import app.views.ViewState

@Composable
fun DocumentDetailScreenContent(
    state: ViewState.Presenting<DocumentDetailViewData>,
    stateModifier: Modifier,
    consumeEvent: (DetailNavigationEvent) -> Unit,
    onNewVersionClick: () -> Unit,
    onVersionClick: (DocumentVersionCellViewData) -> Unit,
    onRelationRemoved: (DocumentRelationKey) -> Unit,
    onAddConnection: () -> Unit,
    onAddProject: () -> Unit,
    onAddTag: () -> Unit,
    onAlertDismissed: (String) -> Unit
) {
    // stateModifier is applied as the screen's modifier, and no callback is wrapped or filtered
    // here.
    DocumentDetailScreen(
        state = state.viewData,
        consumeEvent = consumeEvent,
        onNewVersionClick = onNewVersionClick,
        onVersionClick = onVersionClick,
        onRelationRemoved = onRelationRemoved,
        onAddConnection = onAddConnection,
        onAddProject = onAddProject,
        onAddTag = onAddTag,
        onAlertDismissed = onAlertDismissed,
        modifier = stateModifier
    )
}
