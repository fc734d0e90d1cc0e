/*
 * Turns one filtered prompt list into grouped lists: the configuration feed prepares items under
 * the smart view's key, and each result goes to the caller's collector.
 */
package app.garrerel.detail

import app.activity.PromptWithAttachments
import app.view.ViewItemGroup
import kotlinx.coroutines.flow.Flow
import com.brivotor.app.garrerel.ui.detail.SmartViewDetailViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class PromptsStreamFlatMapper(
        private val viewModel: SmartViewDetailViewModel,
        private val promptInput: SmartViewDetailViewModel.Configuration
) {

    suspend operator fun invoke(
            upstreamCollector: FlowCollector<List<ViewItemGroup<PromptWithAttachments>>>,
            value: List<PromptWithAttachments>
    ) {
        // Suspends until the prepared stream ends or the enclosing transformLatest cancels it for
        // a newer list.
        upstreamCollector.emitAll(
                viewModel.viewConfigurationFeed
                        .prepareDataItems(promptInput.smartViewId.viewKey, value) as Flow<List<ViewItemGroup<PromptWithAttachments>>>
        )
    }
}
