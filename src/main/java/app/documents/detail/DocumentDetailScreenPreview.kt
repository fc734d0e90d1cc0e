/*
 * Composable wrapper that renders only the document header for the given detail state.
 */
package app.documents.detail

import androidx.compose.runtime.Composable
import com.brivotor.app.documents.ui.detail.DocumentHeader

private class DocumentDetailScreenPreview(
    private val state: DocumentDetailViewData
) {

    @Composable
    operator fun invoke() {
        DocumentHeader(state = state)
    }
}
