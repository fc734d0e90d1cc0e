/*
 * Renders the document header from the detail state, followed by a fixed 42 dp vertical gap.
 */
package app.documents.detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivotor.app.documents.ui.detail.DocumentHeader

private class DocumentDetailHeaderItem(
    private val state: DocumentDetailViewData,
) {

    @Composable
    operator fun invoke() {
        DocumentHeader(state = state)
        Spacer(modifier = Modifier.height(42.dp))
    }
}
