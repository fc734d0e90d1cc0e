/*
 * Turns one list of archive prompts into display items and emits all of them into the given
 * collector.
 */
package app.callbacks

import app.theme.FlowUtils
import app.view.ViewKey
import com.brivotor.app.assignedtome.ui.archive.ArchiveViewModel
import kotlinx.coroutines.flow.FlowCollector

class PromptStateFlatMapContinuation(
    private val viewModel: ArchiveViewModel
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>, prompts: List<Any>) {
        // The prompts are prepared under the archive view key, so downstream gets formatted items
        // and not the raw prompt list.
        FlowUtils.emitAll(
            viewModel.dateFormatter.prepareDataItems(ViewKey.AssignedToMeArchiveKey, prompts),
            collector
        )
    }
}
