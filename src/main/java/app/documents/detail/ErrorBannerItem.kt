package app.documents.detail

import androidx.compose.runtime.Composable
import com.brivotor.app.documents.ui.detail.AddFloatingButton

/**
 * Helper class to render the new version button item.
 */
private class ErrorBannerItem(
    private val onRetry: () -> Unit,
) {

    /**
     * Despite the class name, this renders the add button and wires the retry callback to its
     * click.
     */
    @Composable
    operator fun invoke() {
        AddFloatingButton(onRetry = onRetry)
    }
}
