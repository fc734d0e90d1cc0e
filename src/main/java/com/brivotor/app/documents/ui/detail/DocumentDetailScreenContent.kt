package com.brivotor.app.documents.ui.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.connectiondetail.documents2.DocumentVersionCellViewData
import app.documents.detail.DocumentDetailViewData
import app.documents.model.DocumentRelationKey
import app.views.ViewState

/**
 * Shown only for the Presenting state; it unwraps the view data and passes every callback on
 * unchanged.
 */
@Composable
fun DocumentDetailScreenContent(
    state: ViewState.Presenting<DocumentDetailViewData>,
    stateModifier: Modifier,
    onEvent: (DetailNavigationEvent) -> Unit,
    onNavigateBack: () -> Unit,
    onVersionClick: (DocumentVersionCellViewData) -> Unit,
    onRelationClick: (DocumentRelationKey) -> Unit,
    onNewVersionClick: () -> Unit,
    onAddRelatedClick: () -> Unit,
    onAddFloatingClick: () -> Unit,
    onTitleChange: (String) -> Unit
) {
    // stateModifier is applied as the screen's modifier, so layout set by the caller reaches the
    // whole detail screen.
    DocumentDetailScreen(
        viewData = state.viewData,
        onEvent = onEvent,
        onNavigateBack = onNavigateBack,
        onVersionClick = onVersionClick,
        onRelationClick = onRelationClick,
        onNewVersionClick = onNewVersionClick,
        onAddRelatedClick = onAddRelatedClick,
        onAddFloatingClick = onAddFloatingClick,
        onTitleChange = onTitleChange,
        modifier = stateModifier
    )
}
