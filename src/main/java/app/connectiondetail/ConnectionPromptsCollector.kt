package app.connectiondetail

import app.activity.Prompt
import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailViewModel

/**
 * Stores the latest prompts emission into `viewModel.prompts`.
 */
class ConnectionPromptsCollector(
    private val viewModel: ConnectionDetailViewModel,
) {
    /**
     * Each emission replaces the stored prompts; earlier lists are not kept.
     */
    suspend fun emit(value: List<Prompt>) {
        viewModel.prompts = value
    }
}
