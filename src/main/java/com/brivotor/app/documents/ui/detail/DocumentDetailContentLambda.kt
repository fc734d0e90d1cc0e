/*
 * Wraps the detail screen's content as a callable that takes the scaffold's padding and draws the
 * loaded document state. The padding becomes the modifier given to StateContentView.showState, and
 * the presenting state and its modifier are forwarded to DocumentDetailScreenContent along with
 * every stored callback.
 */
package com.brivotor.app.documents.ui.detail

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.connectiondetail.documents2.DocumentVersionCellViewData
import app.documents.detail.DocumentDetailViewData
import app.documents.model.DocumentRelationKey
import app.photo.StateContentView
import app.views.ViewState

/**
 * Holds the state and callbacks fixed at construction, so each invocation draws from the same
 * inputs until a new instance is built.
 */
class DocumentDetailContentLambda(
    private val documentStateHolder: ViewState<DocumentDetailViewData>,
    private val consumeEvent: (DetailNavigationEvent) -> Unit,
    private val onNewVersionClick: () -> Unit,
    private val onVersionClick: (DocumentVersionCellViewData) -> Unit,
    private val onRelationRemoved: (DocumentRelationKey) -> Unit,
    private val onAddConnection: () -> Unit,
    private val onAddProject: () -> Unit,
    private val onAddTag: () -> Unit,
    private val onAlertDismissed: (String) -> Unit,
    private val changedFlags: Int
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The content lambda receives the unwrapped view data as presenting, together with the
        // modifier that showState derives from the padded one.
        StateContentView.showState(
            viewState = documentStateHolder,
            modifier = Modifier.padding(padding),
        ) { presenting, stateModifier ->
            DocumentDetailScreenContent(
                state = presenting,
                stateModifier = stateModifier,
                consumeEvent = consumeEvent,
                onNewVersionClick = onNewVersionClick,
                onVersionClick = onVersionClick,
                onRelationRemoved = onRelationRemoved,
                onAddConnection = onAddConnection,
                onAddProject = onAddProject,
                onAddTag = onAddTag,
                onAlertDismissed = onAlertDismissed,
            )
        }
    }
}
