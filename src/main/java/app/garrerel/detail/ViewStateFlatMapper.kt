/*
 * Builds the detail screen pipeline for one configuration. It fetches repository prompts for the
 * smart view's section type, filters them with the smart view filter, groups them through the
 * configuration feed and renders them into view states for the caller's collector.
 */
package app.garrerel.detail

import app.activity.PromptWithAttachments
import app.views.ViewState
import app.view.ViewItemGroup
import com.brivotor.app.garrerel.ui.detail.SmartViewDetailViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.transformLatest

class ViewStateFlatMapper(
        private val viewData: SmartViewDetailViewModel.Outputs
) {

    private fun buildPrompts(
            viewModel: SmartViewDetailViewModel,
            promptData: SmartViewDetailViewModel.Configuration,
            viewData: SmartViewDetailViewModel.Outputs
    ): Flow<List<PromptWithAttachments>> {
        val promptsRepository = viewModel.promptsRepository
        // The smart view id is mapped to the repository's section type before querying.
        val listFilterType = viewModel.toSectionType(promptData.smartViewId)
        return promptsRepository
                .promptsWithAttachments(listFilterType)
        }

    private fun buildFilteredPrompts(
            viewModel: SmartViewDetailViewModel,
            viewData: SmartViewDetailViewModel.Outputs,
            promptData: SmartViewDetailViewModel.Configuration,
            upstream: Flow<List<PromptWithAttachments>>
    ): PromptsStreamFlow {
        return PromptsStreamFlow(
                upstream = upstream,
                viewModel = viewModel,
                viewData = viewData,
                promptData = promptData
        )
    }

    suspend operator fun invoke(
            downstreamCollector: FlowCollector<ViewState<SmartViewDetailViewData>>,
            promptInput: SmartViewDetailViewModel.Configuration
    ) {
        val viewModel = viewData.viewModel
        val prompts = buildPrompts(viewModel, promptInput, viewData)
        // transformLatest cancels the grouping of an older list as soon as a newer filtered list
        // arrives, so a stale grouping stops emitting.
        val promptsStream = buildFilteredPrompts(viewModel, viewData, promptInput, prompts)
                .transformLatest<List<PromptWithAttachments>, List<ViewItemGroup<PromptWithAttachments>>> { value ->
                    PromptsStreamFlatMapper(viewModel, promptInput)(this, value)
                }

        val stateCollector = ViewStateCollector(downstreamCollector, viewData, promptInput)
        // Nothing is queried until this collect, and invoke suspends until the repository stream
        // ends or the caller's coroutine is cancelled.
        promptsStream.collect(stateCollector)
    }
}
