/*
 * Filters each emitted prompt list through the view model's tag repository. The tag ids and smart
 * view ids it uses come from the view model's current view state.
 */
package app.filters.streams

import app.activity.Prompt
import com.brivotor.app.assignedtome.ui.filters.AssignedToMeFiltersViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SortedPromptsFlow(
    private val upstream: Flow<List<Prompt>>,
    private val viewModel: AssignedToMeFiltersViewModel,
) : Flow<List<Prompt>> {

    override suspend fun collect(collector: FlowCollector<List<Prompt>>) {
        upstream.collect(SortedPromptsCollector(collector, viewModel))
    }

    class SortedPromptsCollector(
        private val downstream: FlowCollector<List<Prompt>>,
        private val viewModel: AssignedToMeFiltersViewModel,
    ) : FlowCollector<List<Prompt>> {

        /**
         * The view state is read again on every emission, so each list is filtered with the latest
         * tagIds and smartViewIds. State changes alone cause no new emission.
         */
        override suspend fun emit(value: List<Prompt>) {
            downstream.emit(
                viewModel.tagRepository.filterPrompts(
                    prompts = value,
                    tagIds = viewModel.viewStateFlow.value.tagIds,
                    garreRelIds = viewModel.viewStateFlow.value.smartViewIds,
                ),
            )
        }
    }
}
