/*
 * Builds the archive screen's item stream for an ArchiveViewModel. It waits for the archive filter
 * to sync, then feeds the prompts-in-group flow through a transform. Each prompt list is handed to
 * PromptStateFlatMapContinuation, and the result is held as shared state in the view model's
 * scope.
 */
package app.callbacks

import androidx.lifecycle.viewModelScope
import app.activity.ListFilterType
import app.activity.PromptWithComments
import app.prompts.model.PromptsInGroupFlow
import app.coroutines.createDefaultFlow
import app.theme.FlowUtils
import com.brivotor.app.assignedtome.ui.archive.ArchiveViewModel

class CreatePromptStateFunction(
    private val viewModel: ArchiveViewModel
) : () -> Any? {

    override fun invoke(): Any? = FlowUtils.stateIn(
        FlowUtils.transformLatest<List<PromptWithComments>, Any?>(
            PromptsInGroupFlow(viewModel.archiveRepository.resolver.waitForSync(ListFilterType.ASSIGNED_TO_ME_ARCHIVE.toFilter()), viewModel.archiveRepository, ListFilterType.ASSIGNED_TO_ME_ARCHIVE)
        ) { prompts ->
            PromptStateFlatMapContinuation(viewModel)(this, prompts)
        },
        viewModel.viewModelScope,
        createDefaultFlow(),
        null
    )
}
