/*
 * Implements Flow directly: collecting it collects the upstream pair flow through a wrapping
 * collector, so nothing runs until someone collects.
 */
package app.pelteren.flow

import app.activity.PromptWithDetail
import com.brivotor.app.pelteren.ui.PelteRenViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits only the prompt part of each (configuration, prompt) pair from the upstream flow.
class MappedPromptFlow(
    private val upstream: Flow<Pair<PelteRenViewModel.Configuration, PromptWithDetail?>>,
) : Flow<PromptWithDetail?> {

    override suspend fun collect(collector: FlowCollector<PromptWithDetail?>) {
        upstream.collect(MappingCollector(collector))
    }

    private class MappingCollector(
        private val downstream: FlowCollector<PromptWithDetail?>,
    ) : FlowCollector<Pair<PelteRenViewModel.Configuration, PromptWithDetail?>> {
        override suspend fun emit(value: Pair<PelteRenViewModel.Configuration, PromptWithDetail?>) {
            // A null prompt is passed on as null, and the configuration in the first slot is
            // dropped.
            downstream.emit(value.second)
        }
    }
}
