package app.promptedit

import app.activity.Prompt
import com.brivotor.app.pelteren.ui.edit.PromptEditViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Used with transformLatest: a new prompt id cancels observing the previous prompt before the new
 * one is emitted.
 */
class CreatePromptStateFlow(
    private val viewModel: PromptEditViewModel
) : suspend (FlowCollector<Prompt>, PromptEditViewModel.Configuration2) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<Prompt>,
        promptIdStateFlow: PromptEditViewModel.Configuration2
    ) {
        collector.emitAll(viewModel.navigationArgs.observePrompt(promptIdStateFlow.promptId))
    }
}
