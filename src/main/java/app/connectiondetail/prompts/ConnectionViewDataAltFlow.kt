/*
 * Turns a stream of prompt lists into a stream of built prompt lists for one fixed connection
 * configuration. collect wraps the downstream collector in a nested collector and hands it to the
 * source. Each list the source emits then goes through the view model's factory together with the
 * configuration's tag IDs, and the result goes downstream.
 */
package app.connectiondetail.prompts

import app.activity.Prompt
import app.connectiondetail.sync.PromptsStreamHolder
import com.brivotor.app.connectiondetail.ui.prompts.ConnectionPromptsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectionViewDataAltFlow(
    private val source: PromptsStreamHolder,
    private val viewModel: ConnectionPromptsViewModel,
    private val connectionState: ConnectionPromptsViewModel.Configuration,
) : Flow<List<Prompt>> {
    override suspend fun collect(collector: FlowCollector<List<Prompt>>) {
        source.collect(
            ConnectionViewDataAltCollector(collector, viewModel, connectionState)
        )
    }

    class ConnectionViewDataAltCollector<T>(
        private val collector: FlowCollector<List<Prompt>>,
        private val viewModel: ConnectionPromptsViewModel,
        private val connectionState: ConnectionPromptsViewModel.Configuration,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast checks only that the value is a List; element types are not checked, so a
            // wrong element type fails later, where an element is used as a Prompt.
            val prompts = value as List<Prompt>
            val state2 = connectionState
            val hierarchy = state2.tagHierarchy
            // Without a tag hierarchy no tag filter is applied
            val tagFilterIds = hierarchy?.allTagIds() ?: emptyList()
            // emit suspends until downstream has handled the list, so the source waits on each
            // build.
            collector.emit(
                viewModel.promptItemFactory.buildPromptItems(
                    prompts,
                    tagFilterIds
                )
            )
        }

    }

}
