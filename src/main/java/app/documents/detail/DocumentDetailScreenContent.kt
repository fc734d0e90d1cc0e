/*
 * Wraps a call to DocumentDetailScreen in a class whose constructor captures the view data, every
 * callback and the modifier. Invoke must run inside a composition and passes each of them through
 * unchanged under the same parameter names, so the object can be built once and rendered later by
 * calling it like a function.
 */
package app.documents.detail

import androidx.compose.runtime.Composable
import com.brivotor.app.documents.ui.detail.DetailNavigationEvent
import com.brivotor.app.documents.ui.detail.DocumentDetailScreen
import app.documents.model.DocumentRelationKey
import app.connectiondetail.documents2.DocumentVersionCellViewData
import androidx.compose.ui.Modifier

/**
 * Re-invokes [DocumentDetailScreen] with the same state, callbacks and modifier.
 */
private class DocumentDetailScreenContent(
    private val state: DocumentDetailViewData,
    private val onEvent: (DetailNavigationEvent) -> Unit,
    private val onBackClick: () -> Unit,
    private val onItemClick: (DocumentVersionCellViewData) -> Unit,
    private val onRelationClick: (DocumentRelationKey) -> Unit,
    private val onAddClick: () -> Unit,
    private val onCameraClick: () -> Unit,
    private val onFileClick: () -> Unit,
    private val onTitleChange: (String) -> Unit,
    private val modifier: Modifier,
) {

    @Composable
    operator fun invoke() {
        // No argument is transformed here, so the reaction to any event comes entirely from the
        // supplied callbacks.
        DocumentDetailScreen(
            state = state,
            onEvent = onEvent,
            onBackClick = onBackClick,
            onItemClick = onItemClick,
            onRelationClick = onRelationClick,
            onAddClick = onAddClick,
            onCameraClick = onCameraClick,
            onFileClick = onFileClick,
            onTitleChange = onTitleChange,
            modifier = modifier,
        )
    }
}
