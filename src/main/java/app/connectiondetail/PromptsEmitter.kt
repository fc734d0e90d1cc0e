/*
 * Replays the view model's cached team-mode prompts when collection starts. A null cache emits
 * nothing, so combine waits for the first fetched list.
 */
package app.connectiondetail

import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailViewModel
import kotlinx.coroutines.flow.FlowCollector
import app.activity.Prompt

class PromptsEmitter(
    private val viewModel: ConnectionDetailViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<List<Prompt>>) {
        val prompts = viewModel.prompts
        if (prompts != null) {
            collector.emit(prompts)
        }
    }
}
