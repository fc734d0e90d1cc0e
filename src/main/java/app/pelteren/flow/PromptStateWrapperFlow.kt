package app.pelteren.flow

import app.activity.PromptWithDetail
import com.brivotor.app.pelteren.ui.PelteRenViewModel
import kotlinx.coroutines.flow.FlowCollector

// Pairs every emitted prompt with the configuration before passing it on.
class PromptStateWrapperFlow(
    private val upstream: FlowCollector<Pair<PelteRenViewModel.Configuration, PromptWithDetail?>>,
    private val mapper: PelteRenViewModel.Configuration,
) : FlowCollector<PromptWithDetail?> {

    /**
     * Every emission, null included, is paired with the same configuration fixed at construction.
     */
    override suspend fun emit(value: PromptWithDetail?) {
        upstream.emit(mapper to value)
    }
}
