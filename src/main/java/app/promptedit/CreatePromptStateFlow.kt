/*
 * Streams the prompt for one configuration's prompt ID. Null observations are dropped, and each
 * remaining result is unwrapped to its prompt before it is emitted.
 */
package app.promptedit

import app.activity.Prompt
import com.brivotor.app.pelteren.ui.edit.PromptEditViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class CreatePromptStateFlow(
    private val viewModel: PromptEditViewModel
) : suspend (FlowCollector<Prompt>, PromptEditViewModel.Configuration) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<Prompt>,
        promptIdStateFlow: PromptEditViewModel.Configuration
    ) {
        // emitAll suspends for the whole observed stream, so under transformLatest a newer ID
        // cancels it.
        collector.emitAll(viewModel.navigationArgs.observePrompt(promptIdStateFlow.promptId).filterNotNull().map { it.prompt })
    }
}
