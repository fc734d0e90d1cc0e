/*
 * Turns one configuration into a flow of PromptState by observing that configuration's prompt in
 * the repository. CommentsStateFactory uses it as its flatMapLatest transform.
 */
package app.pelteren.flow

import com.brivotor.app.pelteren.ui.PelteRenViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * Maps a configuration to the state flow of its prompt.
 */
internal class CreatePromptStateFlatMap(private val viewModel: PelteRenViewModel) :
    suspend (PelteRenViewModel.Configuration) -> Flow<PromptState> {

    override suspend fun invoke(configuration: PelteRenViewModel.Configuration): Flow<PromptState> {
        // Null prompts are dropped, so nothing is emitted until the repository has the prompt.
        return viewModel.promptRepository.observePrompt(
            configuration.promptId
        ).filterNotNull(
        ).map { prompt ->
            PromptState(prompt, configuration)
        }
    }

}
