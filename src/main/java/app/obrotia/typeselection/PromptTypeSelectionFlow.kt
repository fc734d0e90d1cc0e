/*
 * Turns a flow of prompt drafts into a flow of view data for the type-selection screen. Each call
 * to collect collects the source again, and each draft the source emits is turned into view state
 * through the view model's Outputs and passed downstream in the same order.
 */
package app.obrotia.typeselection

import com.brivotor.app.obrotia.ui.type.PromptTypeSelectionViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.PromptDraft

class PromptTypeSelectionFlow(
    private val source: Flow<*>,
    private val outputs: PromptTypeSelectionViewModel.Outputs,
) : Flow<PromptTypeSelectionViewData> {

    override suspend fun collect(collector: FlowCollector<PromptTypeSelectionViewData>) {
        source.collect(ViewDataCollector(collector, outputs))
    }

    class ViewDataCollector(
        private val collector: FlowCollector<PromptTypeSelectionViewData>,
        private val outputs: PromptTypeSelectionViewModel.Outputs,
    ) : FlowCollector<PromptDraft> {

        override suspend fun emit(value: PromptDraft) {
            val viewData = PromptTypeSelectionViewModel.Outputs.buildViewState(outputs, value)
            collector.emit(viewData)
        }
    }
}
