/*
 * Adapts a flow of filter-section lists into a flow of view states. Collecting it collects the
 * source and turns each emitted list into a Presenting state, one for one and in order.
 */
package app.connectiondetail.filters

import app.filters.FilterSectionViewData
import app.filters.TagsFilter
import app.views.ViewState
import com.brivotor.app.connectiondetail.ui.prompts.filters.ConnectionPromptsFiltersViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResultWrappingFlow(
    val source: Flow<List<FilterSectionViewData<TagsFilter>>>,
    val outputs: ConnectionPromptsFiltersViewModel.Outputs,
) : Flow<ViewState<List<FilterSectionViewData<TagsFilter>>>> {

    /**
     * Collects source, wraps each result in a ViewState.Presenting
     * and emits it to [collector]
     */
    override suspend fun collect(collector: FlowCollector<ViewState<List<FilterSectionViewData<TagsFilter>>>>) {
        // Nothing runs until collect is called, and each call starts a fresh collection of the
        // source, so cancelling the downstream collector also stops the source.
        source.collect(ResultWrappingCollector(collector, outputs))
    }

    class ResultWrappingCollector(
        val collector: FlowCollector<ViewState<List<FilterSectionViewData<TagsFilter>>>>,
        val outputs: ConnectionPromptsFiltersViewModel.Outputs,
    ) : FlowCollector<List<FilterSectionViewData<TagsFilter>>> {

        /**
         * Maps [value] into a ViewState.Presenting and sends that to [collector]
         */
        override suspend fun emit(value: List<FilterSectionViewData<TagsFilter>>) {
            // Every list, including an empty one, becomes Presenting; no loading or error state is
            // produced here.
            collector.emit(ViewState.Presenting(value))
        }
    }
}
