package app.clicks

import app.activity.Prompt
import com.brivotor.app.assignedtome.ui.AssignedToMeViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Prompt flow operator for applying the active filters to the incoming prompts
 *
 * @param [source] The source flow we're mapping from
 * @param [viewModel] The ViewModel from [AssignedToMeActivity]
 */
class PromptsStreamFlow(
    private val source: Flow<List<Prompt>>,
    private val viewModel: AssignedToMeViewModel
) : Flow<List<Prompt>> {

    /**
     * Filters are read again for every upstream emission, so a filter change applies only on the
     * next emission.
     */
    override suspend fun collect(collector: FlowCollector<List<Prompt>>) {
        source.collect { upstreamPrompts ->

            val promptFilter = viewModel.promptFilter

            // Reads the current hierarchy state value once per emission; changes to it alone do
            // not cause a new emission.
            val tagFilters = viewModel.hierarchyState
                .value
                .tagIds

            val smartViewFilters = viewModel.hierarchyState
                .value
                .smartViewIds

            /**
             * The prompts with the selected tag and smart view filters applied.
             */
            val downstreamPrompts =
                promptFilter.filterPrompts(
                    upstreamPrompts,
                    tagFilters,
                    smartViewFilters
                )

            // The filtered list is emitted even when empty, so consumers can show the empty state.
            collector.emit(downstreamPrompts)
        }
    }
}
