/*
 * Caches each team-mode prompts emission on the view model, for PromptsEmitter to replay.
 */
package app.connectiondetail

import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailViewModel
import app.activity.Prompt

class PromptsAssignContinuation(
    private val viewModel: ConnectionDetailViewModel
) {
    fun invoke(emission: List<Prompt>) {
        viewModel.prompts = emission
    }
}
