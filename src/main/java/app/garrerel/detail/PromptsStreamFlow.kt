/*
 * Wraps the repository prompt stream and runs each emitted list through the view model's smart
 * view filter before passing it on. The filter is limited to the tag ids of the configured tag
 * hierarchy, or gets an empty id list when there is no hierarchy.
 */
package app.garrerel.detail

import app.activity.PromptWithAttachments
import com.brivotor.app.garrerel.ui.detail.SmartViewDetailViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PromptsStreamFlow(
        private val upstream: Flow<List<PromptWithAttachments>>,
        private val viewModel: SmartViewDetailViewModel,
        private val viewData: SmartViewDetailViewModel.Outputs,
        private val promptData: SmartViewDetailViewModel.Configuration
) : Flow<List<PromptWithAttachments>> {

    override suspend fun collect(collector: FlowCollector<List<PromptWithAttachments>>) {
        upstream.collect { value ->
            val filter = viewModel.smartViewFilter
            val tagHierarchy = promptData.tagHierarchy
            val includedTagIds = tagHierarchy?.allTagIds() ?: emptyList()
            val emit = filter.filter(value, includedTagIds)
            val newValue = emit
            collector.emit(newValue)
        }
    }
}
