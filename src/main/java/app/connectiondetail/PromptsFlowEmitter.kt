package app.connectiondetail

import app.activity.Prompt
import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the prompts stored in `viewModel.prompts`, if there are any.
 */
class PromptsFlowEmitter(
    private val viewModel: ConnectionDetailViewModel,
) {
    /**
     * Emits nothing while viewModel.prompts is null; an empty list is still emitted.
     */
    suspend fun emitPrompts(collector: FlowCollector<List<Prompt>?>) {
        val prompts = viewModel.prompts
        if (prompts != null) {
            collector.emit(prompts)
        }
    }
}
